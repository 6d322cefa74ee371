/*
 * Draws the list of downloaded background-music items, using the activity and controller given at
 * construction. The graph passes in the back-stack entry and animation scope, but no arguments are
 * read from them.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.backgroundMusic.only_downloaded_item

internal class DownloadedMusicRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Only the activity and controller are forwarded.
        only_downloaded_item(mainActivity, navController)

    }
}
