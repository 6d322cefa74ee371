/*
 * Draws nearbychurchDescriptionFromMyLib with only the activity and controller. The animation
 * scope and back-stack entry are accepted but never read, so no route argument reaches this
 * screen.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.nearbychurch.nearbychurchDescriptionFromMyLib

internal class NearbyChurchFromMyLibRoute(private val mainActivity: MainActivity, private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        nearbychurchDescriptionFromMyLib(mainActivity, navController)
    }
}
