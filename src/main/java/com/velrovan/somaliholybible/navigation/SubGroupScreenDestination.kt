package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.bibleQuiz.remoteQuiz.SubGroupScreen
import com.velrovan.somaliholybible.view.utils

// Navigation destination content for the remote quiz sub group screen.
internal fun SubGroupScreenDestination(
    navController: NavHostController,
    mainActivity: MainActivity
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    utils.screenBackCondition = "SubGroupScreen"


    val heading = backStackEntry.arguments?.getString("heading").toString()
    val catId = backStackEntry.arguments?.getString("catid").toString()

    SubGroupScreen(navController = navController, mainActivity = mainActivity, catId = catId,  heading = heading)


}
