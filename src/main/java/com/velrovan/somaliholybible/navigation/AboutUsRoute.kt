package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.AboutUs
import com.velrovan.somaliholybible.view.utils

/**
 * Destination for the About Us screen. It reads no arguments, so backStackEntry is unused.
 */
class AboutUsRoute(
    private val navController: NavHostController,
    private val mainActivity: MainActivity
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        i: Int
    ) {
        // Start and end share one guard, so the trace section is always closed when it was opened.
        if (isTraceInProgress()) {
            traceEventStart(
                -1122855643,
                i,
                -1,
                "com.velrovan.somaliholybible.navigation.SetUpNavigation.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SetUpNavgition.kt:461)"
            )
        }
        // Both setters run on every recomposition and before AboutUs composes, so they hold this
        // route while it draws.
        utils.setReadingplanScreenHandler(Screen.AboutUs.route)
        utils.setScreenBackCondition("AboutUsScreen")
        AboutUs(navController = navController, mainActivity, composer, 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
