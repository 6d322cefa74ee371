/*
 * Supplies the library route content: it reads the TabIndex argument, records this route and a
 * back condition in shared utils fields, then renders myLibrary with that tab.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.myLibrary
import com.velrovan.somaliholybible.view.utils

@OptIn(ExperimentalAnimationApi::class)
internal class MyLibraryDestination(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        // A missing argument bundle or TabIndex yields null, and toString turns it into the text
        // "null", which myLibrary then receives.
        val ind= it.arguments?.getString("TabIndex").toString()
        // Set before myLibrary is called, so the screen sees them.
        utils.readingplanScreenHandler = Screen.mylib.route
        utils.screenBackCondition = "libScreen"
        myLibrary(mainActivity,navController,ind)
    }

}
