package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.prayerbook.MassReading

/**
 * Unlike the other destinations, the controller comes before the activity, both here and in the
 * MassReading call, so callers must pass them in that order.
 */
@OptIn(ExperimentalAnimationApi::class)
internal class MassReadingDestination(
    private val navController: NavHostController,
    private val mainActivity: MainActivity
): Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        MassReading(navController, mainActivity)
    }

}
