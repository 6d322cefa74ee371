/*
 * Draws the prayer comment screen by handing Comment the activity and controller. The back-stack
 * entry is never read, so any context that screen needs does not come through this route.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.PrayerRequest.Comment

internal class PrayerCommentRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Only the activity and controller are forwarded.
        Comment(mainActivity, navController)

    }
}
