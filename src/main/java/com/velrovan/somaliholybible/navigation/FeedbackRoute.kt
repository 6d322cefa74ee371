/*
 * Composable destination body for the feedback screen. It tags the shared utils state with this
 * route, reads the screenName argument from the back-stack entry, and passes it as text to
 * feedback along with the controller and activity.
 */
package com.velrovan.somaliholybible.navigation

import android.os.Bundle

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.feedback
import com.velrovan.somaliholybible.view.utils

class FeedbackRoute(
    private val navController: NavHostController,
    private val mainActivity: MainActivity
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        utils.readingplanScreenHandler = Screen.feedback.route
        utils.screenBackCondition = "FeedbackScreen"

        // The !! throws a NullPointerException if the entry carries no argument Bundle, so this
        // destination has to be reached with its screenName argument.
        val arguments: Bundle = backStackEntry.arguments!!

        // A missing value becomes the text "null"
        val screenNameValue: String = arguments.getString("screenName").toString()

        // This route leaves feedback's fourth argument at its default.
        feedback(navController = navController, mainActivity, screenNameValue)
    }
}
