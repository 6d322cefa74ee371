/*
 * Keeps composable lambdas as object fields, created once and reused by every caller rather than
 * rebuilt on each recomposition.
 */
package com.velrovan.somaliholybible.view.subscription

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Shared composable lambdas used by the subscription design screen.
internal object ComposableSingletonsSubscriptiondesignKt {
    internal val headline: @Composable () -> Unit = { SubscriptionHeadline() }

    /**
     * The RowScope receiver lets these lambdas fill row-scoped content slots; neither body uses
     * the scope.
     */
    internal val subscribeLabel: @Composable RowScope.() -> Unit = { SubscribeLabel() }

    internal val notNowLabel: @Composable RowScope.() -> Unit = { NotNowLabel() }
}
