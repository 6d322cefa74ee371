/*
 * Draws the verse compare screen from the activity and controller only. No route argument is read
 * and, unlike the routes that tag the shared back state, it leaves utils untouched.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.versecompare.versecompare

class VerseCompareRoute(
    private var mainActivity: MainActivity,
    private var navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        versecompare(mainActivity, navController)
    }
}
