/*
 * Draws the theme change screen by passing the activity and controller to themeschange. The
 * animation scope and back-stack entry are accepted but never read, so no route data reaches it.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.themeschange

internal class ThemesChangeRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Only the activity and controller are forwarded.
        themeschange(mainActivity, navController)

    }
}
