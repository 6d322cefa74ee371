/*
 * Opens the details of one church event, taking its index and a from_fav flag from the back-stack
 * entry as strings.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.Church_Event.Church_event_details_view

internal class ChurchEventDetailsRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val arguments = backStackEntry.arguments

        // Both arguments are required: if the bundle or either key is missing, !! throws a
        // NullPointerException while this composes.
        val index: String = arguments?.getString("index")!!
        val from_fav: String = arguments?.getString("from_fav")!!
        // Named arguments keep index and from_fav from being swapped, since both are plain
        // strings.
        Church_event_details_view(
            mainActivity = mainActivity,
            navController = navController,
            index = index,
            from_fav = from_fav

        )
    }
}
