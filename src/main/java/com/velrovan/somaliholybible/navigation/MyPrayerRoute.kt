/*
 * Draws the personal prayer screen by calling MyPrayer with the activity and controller it was
 * built with. The animation scope and back-stack entry are never read, so no route argument
 * reaches that screen.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.PrayerRequest.MyPrayer

internal class MyPrayerRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Only the activity and controller are forwarded.
        MyPrayer(mainActivity, navController)

    }
}
