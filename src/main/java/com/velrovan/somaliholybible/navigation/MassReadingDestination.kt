/*
 * Supplies the composable content for the mass reading route, ignoring the animation scope and
 * back stack entry.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.prayerbook.MassReading

/**
 * The controller comes before the activity here, in both the constructor and the MassReading call,
 * so callers must pass them in that order.
 */
@OptIn(ExperimentalAnimationApi::class)
internal class MassReadingDestination(
    private val navController: NavHostController,
    private val mainActivity: MainActivity
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        MassReading(navController, mainActivity)
    }

}
