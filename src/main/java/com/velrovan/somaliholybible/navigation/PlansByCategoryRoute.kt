/*
 * Hosts the plans by category destination. Each composition writes the plansbycategory route into
 * four shared utils fields, then draws plansbycategory with the activity and navigation controller
 * given to the constructor.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.readingplans.plansbycategory
import com.velrovan.somaliholybible.view.utils

class PlansByCategoryRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Set before the screen call, so the route is already recorded when plansbycategory
        // composes.
        utils.readingplanScreenHandler = Screen.plansbycategory.route
        utils.versereadscreenvalue = Screen.plansbycategory.route
        utils.screenHandling_variableForReadingPlans = Screen.plansbycategory.route
        utils.readingplan_search_screen_backHandler = Screen.plansbycategory.route
        plansbycategory(mainActivity, navController)
    }
}
