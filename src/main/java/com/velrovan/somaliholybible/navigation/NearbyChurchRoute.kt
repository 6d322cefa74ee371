package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.nearbychurch.NearbyChurchHomeScreen

/**
 * This destination passes only the activity and controller to NearbyChurchHomeScreen and ignores its route
 * arguments and animation scope.
 */
internal class NearbyChurchRoute(private val mainActivity: MainActivity, private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        NearbyChurchHomeScreen(mainActivity, navController)
    }
}
