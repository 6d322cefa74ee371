/*
 * Holds three composable lambdas. Each is built once by composableLambdaInstance from a fixed
 * integer key and a shared INSTANCE object, so callers reuse the same instance on every
 * composition instead of allocating a new lambda.
 */
package com.velrovan.somaliholybible.view.nearbychurch

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

// Composable lambdas created once and shared; their bodies live in the generated lambda classes.
public object `ComposableSingletons$RemainderKt` {
    /**
     * The false argument is the tracked flag, and the cast only narrows the returned object's
     * static type to a composable function.
     */
    internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(
        -1264462104,
        false,
        `ComposableSingletons$RemainderKt$1`.INSTANCE
    ) as @Composable () -> Unit

    internal val lambda_2: @Composable () -> Unit = composableLambdaInstance(
        1627982381,
        false,
        `ComposableSingletons$RemainderKt$2`.INSTANCE
    ) as @Composable () -> Unit

    /**
     * Same pattern, with its own distinct key.
     */
    internal val lambda_3: @Composable () -> Unit = composableLambdaInstance(
        -1267190762,
        false,
        `ComposableSingletons$RemainderKt$3`.INSTANCE
    ) as @Composable () -> Unit
}
