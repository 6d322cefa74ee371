/*
 * Draws the FM screen with the activity and controller the route was built with. Because it is
 * composable, the call repeats on each recomposition; no back-stack arguments are read.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.FM.FM

internal class FMRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Only the activity and controller are forwarded.
        FM(mainActivity, navController)

    }
}
