/*
 * Hosts the destination that lists all reading plans. Composing it writes the overAllreadingPlans
 * route into four shared utils fields, then draws overAllreadingPlans with the stored activity and
 * navigation controller.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.readingplans.overAllreadingPlans
import com.velrovan.somaliholybible.view.utils

class OverAllReadingPlansRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: androidx.navigation.NavBackStackEntry
    ) {
        // These are the same four fields the other reading plan routes set, in a different order.
        // The order has no effect here, since all four get the same value before the screen call.
        utils.screenHandling_variableForReadingPlans = Screen.overAllreadingPlans.route
        utils.readingplanScreenHandler = Screen.overAllreadingPlans.route
        utils.versereadscreenvalue = Screen.overAllreadingPlans.route
        utils.readingplan_search_screen_backHandler = Screen.overAllreadingPlans.route
        overAllreadingPlans(mainActivity, navController)
    }
}
