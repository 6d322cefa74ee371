/*
 * Draws the FM selector screen with the held activity and controller. The graph supplies the
 * animation scope and back-stack entry on each call, and neither is passed on.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.FM.FMselector

internal class FMSelectorRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Only the activity and controller are forwarded.
        FMselector(mainActivity, navController)

    }
}
