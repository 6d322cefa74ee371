/*
 * Composable destination body for the list of videos in one category. It tags the shared utils
 * state with this route, reads category_id and category_name from the back-stack entry, and passes
 * them to video_show.
 */
package com.velrovan.somaliholybible.navigation

import android.os.Bundle

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.utils
import com.velrovan.somaliholybible.view.video.video_show

class VideoShowRoute(
    private val navController: NavHostController,
    private val mainActivity: MainActivity
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        utils.readingplanScreenHandler = Screen.videoshow.route
        utils.screenBackCondition = "videoshow"
        // The !! throws when the entry carries no Bundle, but a missing key yields null, which
        // video_show receives unchanged.
        val arguments: Bundle = backStackEntry.arguments!!
        val categoryId: String? = arguments.getString("category_id")
        val arguments2: Bundle = backStackEntry.arguments!!
        val categoryName: String? = arguments2.getString("category_name")
        video_show(navController, mainActivity, categoryId, categoryName)
    }
}
