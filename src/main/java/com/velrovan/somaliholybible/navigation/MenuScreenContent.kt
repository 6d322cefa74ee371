package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.menuscreen
import com.velrovan.somaliholybible.view.utils

/**
 * Content for the menu destination. The scope and back stack entry are not read here.
 */
class MenuScreenContent(private val navController: NavHostController, private val mainActivity: MainActivity) {

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ){
        // These assignments all run before menuscreen is composed. The back condition and the back
        // handler get different strings: "MenuScreen" and "Menu".
        utils.readingplanScreenHandler = Screen.menu.route
        utils.screenBackCondition = "MenuScreen"
        utils.screenBackHandler = "Menu"
        menuscreen(navController,mainActivity)
    }}
