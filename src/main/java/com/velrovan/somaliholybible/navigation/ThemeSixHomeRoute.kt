/*
 * Hosts the sixth theme home destination. When composed, it records back navigation state in two
 * shared utils fields, then draws themesixhomeScreen with the stored activity and navigation
 * controller.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.themesixhomeScreen
import com.velrovan.somaliholybible.view.utils

class ThemeSixHomeRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        utils.screenBackCondition = Screen.themesixhomeScreen.route
        // This is a fixed text, not the route value written on the line above.
        utils.screenBackHandler = "themeSixHomeScreen"
        themesixhomeScreen(mainActivity, navController)
    }
}
