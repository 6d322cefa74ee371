/*
 * Composable destination body for the About Us screen. Each time it composes, it writes this route
 * and a back-condition tag into shared utils fields and then draws AboutUs with the held
 * controller and activity.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.AboutUs
import com.velrovan.somaliholybible.view.utils

class AboutUsRoute(
    private val navController: NavHostController,
    private val mainActivity: MainActivity
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Both writes run before AboutUs composes, so AboutUs sees the About Us values.
        utils.readingplanScreenHandler = Screen.AboutUs.route
        utils.screenBackCondition = "AboutUsScreen"
        AboutUs(navController = navController, mainActivity)
    }
}
