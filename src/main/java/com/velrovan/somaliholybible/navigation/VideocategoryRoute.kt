/*
 * Composable destination body for the video category screen. Each composition sets
 * utils.readingplanScreenHandler to the videocategory route and utils.screenBackCondition to a
 * matching tag, then draws videocategory.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.utils
import com.velrovan.somaliholybible.view.video.videocategory

/**
 * Destination body for the video category screen. backStackEntry is not read.
 */
class VideocategoryRoute(
    private val navController: NavHostController,
    private val mainActivity: MainActivity
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Both writes come before videocategory, so whatever it reads from utils during this
        // composition already holds the video category values.
        utils.readingplanScreenHandler = Screen.videocategory.route
        utils.screenBackCondition = "videocategory"
        videocategory(navController, mainActivity)
    }
}
