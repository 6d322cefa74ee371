package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.AlarmScreens.AlarmEditScreen

// Navigation destination content for the alarm edit screen.
internal fun AlarmEditScreenDestination(
    mainActivity: MainActivity,
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {

    AlarmEditScreen(mainActivity, navController)
}
