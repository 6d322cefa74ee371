package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.bibleQuiz.localQuiz.screens.DifficultSelect
import com.velrovan.somaliholybible.view.utils

// Navigation destination content for the local quiz difficulty selection.
internal fun DifficultySelectDestination(
    mainActivity: MainActivity,
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->

    utils.screenBackCondition = "LevelScreen"


    // Retrieving arguments from the backStackEntry
    val cat_name = backStackEntry.arguments?.getString("catname").toString()
    val cat_id = backStackEntry.arguments?.getString("catid").toString()



    DifficultSelect(
        mainActivity = mainActivity,
        navController = navController,
        catName = cat_name,
        catId = cat_id
    )


}
