/*
 * Composable destination body for the detailed miracle-prayer screen. It writes this route and a
 * back-condition tag into shared utils fields, then passes the index argument as text to
 * MiraclePrayersDetailed, with the activity before the controller.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.miraclePrayer.MiraclePrayersDetailed
import com.velrovan.somaliholybible.view.utils

class MiraclePrayerDescriptionRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        utils.readingplanScreenHandler = Screen.description.route
        utils.screenBackCondition = "miracleprayerdescription"
        val args = backStackEntry.arguments
        // The ?. call means a missing Bundle or a missing index key gives the text "null" instead
        // of throwing, unlike the !! reads in the other routes.
        val extractedString = args?.getString("index").toString()
        MiraclePrayersDetailed(
            mainActivity,
            navController,
            extractedString
        )
    }
}
