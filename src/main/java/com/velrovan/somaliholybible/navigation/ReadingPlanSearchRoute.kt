/*
 * Hosts the reading plan search destination. Composing it writes the readingplansearchScreen route
 * into three shared utils fields, then draws readingplansearchScreen with the stored activity and
 * navigation controller.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.readingplans.readingplansearchScreen
import com.velrovan.somaliholybible.view.utils

class ReadingPlanSearchRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // readingplan_search_screen_backHandler is not written here, so it keeps whatever route
        // the previous reading plan screen stored.
        utils.readingplanScreenHandler = Screen.readingplansearchScreen.route
        utils.versereadscreenvalue = Screen.readingplansearchScreen.route
        utils.screenHandling_variableForReadingPlans = Screen.readingplansearchScreen.route
        readingplansearchScreen(mainActivity, navController)
    }
}
