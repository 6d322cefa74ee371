/*
 * Draws the background-music screen for its navigation destination, using the activity and
 * controller given at construction.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.backgroundMusic.Background_music

internal class BackgroundMusicRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    /**
     * This runs as composable content, so the screen call repeats on every recomposition of this
     * destination; none of the entry's arguments are read.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Only the activity and controller are forwarded.
        Background_music(mainActivity, navController)

    }
}
