package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.readingplans.readingplandesc
import com.velrovan.somaliholybible.view.utils

class ReadingPlanDescContent(private val mainActivity: MainActivity, private val navController: NavHostController) {

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ){
        // The route itself serves as the back condition, where most destinations pass a literal
        // name such as "MenuScreen". All three are set before readingplandesc is composed.
        utils.readingplanScreenHandler = Screen.readingplansdesc.route
        utils.screenBackCondition = Screen.readingplansdesc.route
        utils.readingplan_search_screen_backHandler = Screen.readingplansdesc.route

        readingplandesc(mainActivity,navController)

    }
}
