package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.utils
import com.velrovan.somaliholybible.view.video.videocategory

/**
 * Destination body for the video category screen. The int i is only forwarded to the trace, and
 * backStackEntry is not read.
 */
class VideocategoryRoute(
    private val navController: NavHostController,
    private val mainActivity: MainActivity
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        i: Int
    ) {
        // Start and end are guarded by the same check, so a trace section is never opened without
        // being closed.
        if (isTraceInProgress()) {
            traceEventStart(
                1389962409,
                i,
                -1,
                "com.velrovan.somaliholybible.navigation.SetUpNavigation.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SetUpNavgition.kt:408)"
            )
        }
        // Both setters run on every recomposition and before videocategory composes, so they
        // already hold this route while it draws.
        utils.setReadingplanScreenHandler(Screen.videocategory.route)
        utils.setScreenBackCondition("videocategory")
        videocategory(navController, mainActivity, composer, 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
