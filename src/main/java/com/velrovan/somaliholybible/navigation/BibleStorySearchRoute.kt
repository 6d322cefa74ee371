/*
 * Binds the bible story search destination to BibleStorySearchScreen. The activity and controller
 * fixed at construction are forwarded unchanged each time the navigation host composes this route.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.bible_story.BibleStorySearchScreen

class BibleStorySearchRoute(private val mainActivity: MainActivity,private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        BibleStorySearchScreen(mainActivity,navController)
    }
}
