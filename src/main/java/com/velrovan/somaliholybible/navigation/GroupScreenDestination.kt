package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.bibleQuiz.remoteQuiz.GroupScreen
import com.velrovan.somaliholybible.view.utils

// Navigation destination content for the remote quiz group screen.
internal fun GroupScreenDestination(
    navController: NavHostController,
    mainActivity: MainActivity
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->

    utils.screenBackCondition = "GroupScreen"

    val catId = backStackEntry.arguments?.getString("catid").toString()
    val heading = backStackEntry.arguments?.getString("heading").toString()


    GroupScreen(navController = navController, mainActivity = mainActivity, catId, heading)
}
