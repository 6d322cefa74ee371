/*
 * Draws the home menu screen after resetting several shared values: two utils fields get this
 * route's values, and the globals oneTimeCall and demourl are cleared.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.demourl
import com.velrovan.somaliholybible.view.menuscreenHome
import com.velrovan.somaliholybible.view.oneTimeCall
import com.velrovan.somaliholybible.view.utils

internal class HomeMenuRoute(private val navController: NavHostController, private val mainActivity: MainActivity) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        utils.readingplanScreenHandler = Screen.hambarMenuScreen.route
        utils.screenBackHandler = "Menu"
        // This is reset on every composition, so each return to the menu finds oneTimeCall false
        // again.
        oneTimeCall = false
        utils.screenBackCondition = "menuscreenHome"
        // remember keeps this state across recompositions, so the screen's writes to it survive;
        // it starts empty each time the destination enters composition.
        val networkAvailablelogin: MutableState<String> = remember { mutableStateOf("") }
        demourl = ""
        menuscreenHome(navController, mainActivity, networkAvailablelogin)
    }
}
