/*
 * Opens the subscription screen after recording it in the two shared utils fields. Only the
 * activity is held, and no controller or route argument reaches subscription.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.subscription.subscription
import com.velrovan.somaliholybible.view.utils

internal class SubscriptionRoute(
    private val mainActivity: MainActivity
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Both fields are written before subscription composes.
        utils.readingplanScreenHandler = Screen.subscription.route
        utils.screenBackCondition = "subscription"

        subscription(mainActivity)
    }
}
