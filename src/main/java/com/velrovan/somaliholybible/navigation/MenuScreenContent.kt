package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.menuscreen
import com.velrovan.somaliholybible.view.utils

import kotlin.jvm.functions.Function4

/**
 * Content for the menu destination. The scope, back stack entry, composer and int fill the
 * Function4 shape, but none of them is read here.
 */
class MenuScreenContent(private val navController: NavHostController, private val mainActivity: MainActivity)  : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    @OptIn(ExperimentalMaterialApi::class)
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        int: Int
    ){
        // These setters all run before menuscreen is composed. The back condition and the back
        // handler get different strings: "MenuScreen" and "Menu".
        utils.setReadingplanScreenHandler(Screen.menu.route)
        utils.setScreenBackCondition("MenuScreen")
        utils.setScreenBackHandler("Menu")
        menuscreen(navController,mainActivity)
    }}
