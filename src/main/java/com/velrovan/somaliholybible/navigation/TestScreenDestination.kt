package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.bibleQuiz.remoteQuiz.TestScreen
import com.velrovan.somaliholybible.view.utils

// Navigation destination content for the remote quiz test screen.
internal fun TestScreenDestination(
    navController: NavHostController,
    mainActivity: MainActivity
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->

    utils.screenBackCondition = "TestScreen"


    val heading = backStackEntry.arguments?.getString("heading").toString()
   val subcat = backStackEntry.arguments?.getString("subcat").toString()
    val level = backStackEntry.arguments?.getString("level").toString()
    val cat_name = backStackEntry.arguments?.getString("catname").toString()
    val cat_id = backStackEntry.arguments?.getString("catid").toString()


    TestScreen(
        navController = navController,
        mainActivity = mainActivity,
        heading = heading,
        subcat = subcat,
        level = level,
        catName = cat_name,
        catId = cat_id)


}
