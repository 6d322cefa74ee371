/*
 * Draws the church-event home screen for its destination, using the activity and controller given
 * at construction; it reads no arguments from the back-stack entry.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.Church_Event.Church_Event_Home

internal class ChurchEventHomeRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        Church_Event_Home(mainActivity, navController)
    }
}
