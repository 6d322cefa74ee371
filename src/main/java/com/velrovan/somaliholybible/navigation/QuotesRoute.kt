/*
 * Opens the quotes screen. It first records this destination in two shared utils fields, then
 * draws quotes with the activity and controller.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.image.quotes
import com.velrovan.somaliholybible.view.utils

internal class QuotesRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // readingplanScreenHandler takes this destination's route string from Screen, so it
        // follows any change to that route.
        utils.readingplanScreenHandler = Screen.quotes.route
        utils.screenBackCondition = "QuotesScreen"
        quotes(mainActivity, navController)
    }
}
