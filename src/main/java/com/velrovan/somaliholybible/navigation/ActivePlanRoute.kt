/*
 * Hosts the active reading plan destination as a callable object. When composed, it records this
 * destination's route in four shared utils fields. It then draws ActivePlanScreen with the
 * activity and navigation controller it was built with.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.readingplans.ActivePlanScreen
import com.velrovan.somaliholybible.view.utils

class ActivePlanRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // These writes run on every recomposition and come before the screen call, so the fields
        // already hold this route while ActivePlanScreen composes.
        utils.readingplanScreenHandler = Screen.activePlanScreen.route
        utils.versereadscreenvalue = Screen.activePlanScreen.route
        utils.screenHandling_variableForReadingPlans = Screen.activePlanScreen.route
        utils.readingplan_search_screen_backHandler = Screen.activePlanScreen.route
        ActivePlanScreen(mainActivity, navController)
    }
}
