/*
 * Maps the notification settings destination to notificationScreen. It passes the activity and
 * controller stored at construction whenever the navigation host composes this route.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.notificationScreen

class NotificationSettingsRoute(val mainActivity: MainActivity,private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        notificationScreen(mainActivity,navController)
    }
}
