package com.velrovan.somaliholybible.view.subscription

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Shared composable lambdas used by the subscription design screen.
internal object `ComposableSingletons$SubscriptiondesignKt` {
    /**
     * Stored once, so every use shares one lambda instance.
     */
    internal val lambda_1: @Composable () -> Unit = { Subscriptiondesign1() }

    /**
     * RowScope receiver means this fits only row content slots, though the body ignores the scope.
     */
    internal val lambda_2: @Composable RowScope.() -> Unit = { Subscriptiondesign2() }

    internal val lambda_3: @Composable RowScope.() -> Unit = { Subscriptiondesign3() }
}
