/*
 * Hosts the alarm home destination by drawing AlarmHomeScreen with the activity and navigation
 * controller passed to the constructor, and it writes no shared state.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.AlarmScreens.AlarmHomeScreen

class AlarmHomeRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        AlarmHomeScreen(mainActivity, navController)
    }
}
