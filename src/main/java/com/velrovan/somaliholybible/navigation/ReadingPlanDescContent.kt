package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.readingplans.readingplandesc
import com.velrovan.somaliholybible.view.utils

import kotlin.jvm.functions.Function4

class ReadingPlanDescContent(private val mainActivity: MainActivity, private val navController: NavHostController): Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    @OptIn(ExperimentalMaterialApi::class)
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        int: Int
    ){
        // The route itself serves as the back condition, where most destinations pass a literal
        // name such as "MenuScreen". All three setters run before readingplandesc is composed.
        utils.setReadingplanScreenHandler(Screen.readingplansdesc.route)
        utils.setScreenBackCondition(Screen.readingplansdesc.route)
        utils.setReadingplan_search_screen_backHandler(Screen.readingplansdesc.route)

        readingplandesc(mainActivity,navController)

    }
}
