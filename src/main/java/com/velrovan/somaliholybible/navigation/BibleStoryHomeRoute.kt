/*
 * Wraps the bible story home screen as a navigation destination. The object is built with the
 * controller and activity, and each time it is invoked it renders BibleStoryHomeScreen with both.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.bible_story.BibleStoryHomeScreen

class BibleStoryHomeRoute(private val navController: NavHostController,private val mainActivity: MainActivity) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        BibleStoryHomeScreen(navController,mainActivity)
    }
}
