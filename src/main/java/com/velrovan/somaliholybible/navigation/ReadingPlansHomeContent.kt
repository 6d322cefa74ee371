package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.readingplans.readingplanshome
import com.velrovan.somaliholybible.view.utils

import kotlin.jvm.functions.Function4

class ReadingPlansHomeContent(private val mainActivity: MainActivity, private val navController: NavHostController): Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    @OptIn(ExperimentalMaterialApi::class)
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        int: Int
    ){
        // All four setters receive the same string, Screen.readingplanshome.route, and they run
        // before readingplanshome is composed. Unlike the other destinations, no back condition is
        // set here.
        utils.setReadingplanScreenHandler(Screen.readingplanshome.route)
        utils.setVersereadscreenvalue(Screen.readingplanshome.route)
        utils.setScreenHandling_variableForReadingPlans(Screen.readingplanshome.route)
        utils.setReadingplan_search_screen_backHandler(Screen.readingplanshome.route)

        readingplanshome(mainActivity,navController)

    }
}
