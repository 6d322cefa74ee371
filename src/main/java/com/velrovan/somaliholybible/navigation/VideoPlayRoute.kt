/*
 * Composable destination body for video playback. It tags the shared utils state with this route,
 * reads the index and category_name1 arguments from the back-stack entry, and passes both,
 * possibly null, to videoplaydemo with the activity and controller.
 */
package com.velrovan.somaliholybible.navigation

import android.os.Bundle

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.utils
import com.velrovan.somaliholybible.view.video.videoplaydemo

class VideoPlayRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        utils.readingplanScreenHandler = Screen.videoplay.route
        utils.screenBackCondition = "videoplay"
        // Both !! reads fetch the same Bundle and throw if the entry has none, while each string
        // stays nullable when its key is absent.
        val arguments: Bundle = backStackEntry.arguments!!
        val index: String? = arguments.getString("index")
        val arguments2: Bundle = backStackEntry.arguments!!
        val categoryName1: String? = arguments2.getString("category_name1")
        videoplaydemo(mainActivity, navController, index, categoryName1)
    }
}
