package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.myLibrary
import com.velrovan.somaliholybible.view.utils

@OptIn(ExperimentalAnimationApi::class)
internal class MyLibraryDestination(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
): Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // A missing argument bundle or TabIndex key gives the literal text "null", never a Kotlin
        // null, so myLibrary must cope with that string.
        val ind= it.arguments?.getString("TabIndex").toString()
        // Set on every composition, before myLibrary composes, to mark this as the library screen.
        utils.setReadingplanScreenHandler(Screen.mylib.route)
        utils.setScreenBackCondition("libScreen")
        myLibrary(mainActivity,navController,ind)
    }

}
