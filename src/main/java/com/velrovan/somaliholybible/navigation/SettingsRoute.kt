/*
 * Shows the settings screen. It first stores this screen's route as the shared utils back
 * condition, then renders newSettingScreen with the activity and controller.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.newSettingScreen
import com.velrovan.somaliholybible.view.utils

class SettingsRoute(private val mainActivity: MainActivity, private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        // This runs on every composition of the route, so the shared value is rewritten each time
        // settings is shown.
        utils.screenBackCondition=Screen.newSettingScreen.route
        newSettingScreen(mainActivity,navController)
    }
}
