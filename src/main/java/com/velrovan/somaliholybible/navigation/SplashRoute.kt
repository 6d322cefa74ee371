package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.splashscreens.AnimationScreen
import com.velrovan.somaliholybible.view.utils

/**
 * Destination for the splash screen. AnimationScreen gets only the controller and the activity,
 * and no back-stack arguments are read.
 */
class SplashRoute(
    private val navController: NavHostController,
    private val mainActivity: MainActivity
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        i: Int
    ) {
        // Both trace calls use the same guard, so start and end stay paired.
        if (isTraceInProgress()) {
            traceEventStart(
                534567918,
                i,
                -1,
                "com.velrovan.somaliholybible.navigation.SetUpNavigation.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SetUpNavgition.kt:478)"
            )
        }
        // The splash route also sets both values, on every recomposition, before AnimationScreen
        // composes.
        utils.setReadingplanScreenHandler(Screen.splash.route)
        utils.setScreenBackCondition("SplashScreen")
        AnimationScreen(navController = navController, mainActivity, composer, 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
