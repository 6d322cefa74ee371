/*
 * Renders FavouriteDetail for its route, handing over only the navigation controller held since
 * construction; no activity or back stack argument is passed along.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.view.bibleProduct.FavouriteDetail

internal class FavouriteDetailContent(
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {

        FavouriteDetail(navController)

    }
}
