/*
 * Maps the rate-us destination to rateusscreen. It forwards the activity and controller stored at
 * construction each time the navigation host composes this route.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.rateusscreen

class RateUsRoute(val mainActivity: MainActivity,private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        rateusscreen(mainActivity,navController)
    }
}
