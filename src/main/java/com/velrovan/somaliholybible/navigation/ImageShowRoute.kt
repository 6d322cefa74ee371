/*
 * Opens the image screen of one image category. It takes the category id and name from the
 * back-stack entry and first marks the image-show route in shared state.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.image.images
import com.velrovan.somaliholybible.view.image.findPrevious_Screen
import com.velrovan.somaliholybible.view.utils

internal class ImageShowRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // findPrevious_Screen and the utils fields are set before the screen call, so they already
        // hold this route's values when the screen composes.
        findPrevious_Screen = Screen.imageshow.route
        utils.readingplanScreenHandler = Screen.imageshow.route
        utils.screenBackCondition = "ImageScreen"
        val arguments = backStackEntry.arguments
        // A missing argument becomes the text "null" through toString and is passed on as such.
        val imagecategoryid = arguments?.getString("imagecategoryid").toString()
        val imagecategoryname = arguments?.getString("imagecategoryname").toString()


        images(
            mainActivity = mainActivity,
            navController = navController,
            imagecategoryid = imagecategoryid,
            imagecategoryname = imagecategoryname,
        )
    }
}
