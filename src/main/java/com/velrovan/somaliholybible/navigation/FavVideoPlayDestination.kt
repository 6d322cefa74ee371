package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.utils
import com.velrovan.somaliholybible.view.video.favvideoplaydemo

// Navigation destination content for the favourite videos screen.
internal fun FavVideoPlayDestination(
    mainActivity: MainActivity,
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    utils.readingplanScreenHandler = Screen.videofav.route
    utils.screenBackCondition = "videofavScreen"

    favvideoplaydemo(
        mainActivity = mainActivity,
        navController = navController,
    )

}
