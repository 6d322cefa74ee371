/*
 * Composes the reading plans home destination. It writes its route into four shared utils fields
 * and then composes readingplanshome with the activity and navigation controller. The writes sit
 * in a composable body, so they repeat on every recomposition and overwrite whatever another
 * destination set.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.readingplans.readingplanshome
import com.velrovan.somaliholybible.view.utils

class ReadingPlansHomeContent(private val mainActivity: MainActivity, private val navController: NavHostController) {

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ){
        // All four receive the same string, Screen.readingplanshome.route, and they run
        // before readingplanshome is composed. Unlike the other destinations, no back condition is
        // set here.
        utils.readingplanScreenHandler = Screen.readingplanshome.route
        // Of the destinations here, only this one sets versereadscreenvalue and
        // screenHandling_variableForReadingPlans, so leaving this screen does not reset them.
        utils.versereadscreenvalue = Screen.readingplanshome.route
        utils.screenHandling_variableForReadingPlans = Screen.readingplanshome.route
        utils.readingplan_search_screen_backHandler = Screen.readingplanshome.route

        readingplanshome(mainActivity,navController)

    }
}
