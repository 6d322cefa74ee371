/*
 * Draws the church-event map screen. The route is built with the navigation controller alone,
 * because the map composable takes no activity, and it reads nothing from the back-stack entry.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.view.Church_Event.MapWithSwitchableProperties

internal class ChurchEventMapRoute(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        MapWithSwitchableProperties(navController)
    }
}
