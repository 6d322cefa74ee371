/*
 * Draws the daily-verse screen after writing its route and the tag "DailyVersScreen" into two
 * shared fields of utils.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.daily_verse
import com.velrovan.somaliholybible.view.utils

internal class DailyVerseRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // These are written on every composition before the screen draws, so the fields hold this
        // destination's values until another route writes its own.
        utils.readingplanScreenHandler = Screen.daily_verse.route
        utils.screenBackCondition = "DailyVersScreen"
        daily_verse(mainActivity, navController)
    }
}
