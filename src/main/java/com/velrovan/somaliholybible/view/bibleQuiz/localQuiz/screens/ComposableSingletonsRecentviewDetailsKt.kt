/*
 * Keeps one composable lazy-list item lambda as an object field, created once when the object
 * initializes and shared by every reader.
 */
package com.velrovan.somaliholybible.view.bibleQuiz.localQuiz.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$RecentviewDetailsKt` {
    /**
     * Wraps RecentviewDetailsLambda1 under a fixed key with tracked set to false.
     */
    internal val lambda_1: (LazyItemScope, Composer, Int) -> Unit =
        composableLambdaInstance(
            -1688092085,
            false,
            RecentviewDetailsLambda1
        ) as (LazyItemScope, Composer, Int) -> Unit
}
