/*
 * Writes shared back-navigation flags into utils, then renders Home from four back stack arguments
 * and runs AutoIntertialAdsLoader after it. The flags are written on every composition, so they
 * point at the home route whenever it is on screen.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.home.Home
import com.velrovan.somaliholybible.view.home.AutoIntertialAdsLoader
import com.velrovan.somaliholybible.view.utils

internal class HomeRouteContent(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        utils.screenBackCondition = "HomeScreen"
        // When readingplanScreenHandler holds the reading plan description route,
        // screenBackHandler keeps its earlier value instead of being overwritten with "Home".
        if(utils.readingplanScreenHandler != Screen.readingplansdesc.route) {
            utils.screenBackHandler = "Home"
        }

        // A missing argument reaches Home as the text "null" rather than as a null, because
        // toString is called on the nullable result.
        val counter = navBackStackEntry.arguments?.getString("counter").toString()
        val chapter = navBackStackEntry.arguments?.getString("chap").toString()
        val bookname = navBackStackEntry.arguments?.getString("bookname").toString()
        val versecount = navBackStackEntry.arguments?.getString("versecount").toString()

        Home(mainActivity, navController, counter, chapter, bookname, versecount)

        AutoIntertialAdsLoader()

    }
}
