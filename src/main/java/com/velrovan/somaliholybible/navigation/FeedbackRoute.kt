package com.velrovan.somaliholybible.navigation

import android.os.Bundle

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.feedback
import com.velrovan.somaliholybible.view.utils

/**
 * Destination for the feedback screen. It forwards the "screenName" argument as text.
 */
class FeedbackRoute(
    private val navController: NavHostController,
    private val mainActivity: MainActivity
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        i: Int
    ) {
        if (isTraceInProgress()) {
            traceEventStart(
                -1568392954,
                i,
                -1,
                "com.velrovan.somaliholybible.navigation.SetUpNavigation.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SetUpNavgition.kt:452)"
            )
        }
        // Both setters run on every recomposition, before any of feedback is composed.
        utils.setReadingplanScreenHandler(Screen.feedback.route)
        utils.setScreenBackCondition("FeedbackScreen")

        // Throws NullPointerException when the entry has no arguments bundle, before the screen
        // name is read.
        val arguments: Bundle = backStackEntry.arguments!!

        // A missing value becomes the text "null"
        val screenNameValue: String = arguments.getString("screenName").toString()

        // This route always passes null as feedback's fourth argument.
        feedback(navController = navController, mainActivity, screenNameValue, null, composer, 0, 8)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
