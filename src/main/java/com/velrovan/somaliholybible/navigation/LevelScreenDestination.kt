package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.bibleQuiz.remoteQuiz.LevelScreen
import com.velrovan.somaliholybible.view.utils

// Navigation destination content for the remote quiz level screen.
internal fun LevelScreenDestination(
    navController: NavHostController,
    mainActivity: MainActivity
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    utils.screenBackCondition = "LevelScreen"



    // Retrieving arguments from the backStackEntry
    val subcat_id = backStackEntry.arguments?.getString("subcatid").toString()
    val heading = backStackEntry.arguments?.getString("heading").toString()
    val cat_name = backStackEntry.arguments?.getString("catname").toString()
    val cat_id = backStackEntry.arguments?.getString("catid").toString()


    LevelScreen(
        navController = navController,
        mainActivity = mainActivity,
        heading = heading,
        subcatid =subcat_id,
        titleOfBar = cat_name,
        catId = cat_id)

}
