/*
 * Composable destination body for the splash screen. It sets the shared utils route and
 * back-condition fields to splash values, then draws AnimationScreen with the controller and
 * activity.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.splashscreens.AnimationScreen
import com.velrovan.somaliholybible.view.utils

class SplashRoute(
    private val navController: NavHostController,
    private val mainActivity: MainActivity
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // These writes run before AnimationScreen composes, so anything it reads from utils during
        // this pass sees the splash values.
        utils.readingplanScreenHandler = Screen.splash.route
        utils.screenBackCondition = "SplashScreen"
        AnimationScreen(navController = navController, mainActivity)
    }
}
