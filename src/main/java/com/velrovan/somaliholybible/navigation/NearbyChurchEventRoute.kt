/*
 * Opens the church event details view for one event, chosen by the route's "index" string, which
 * is passed by name with the activity and controller.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.nearbychurch.Event_details_view

internal class NearbyChurchEventRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val arguments = backStackEntry.arguments
        // The !! makes the argument required: a missing bundle or index throws
        // NullPointerException while composing, instead of passing the text "null".
        val index: String = arguments?.getString("index")!!
        Event_details_view(
            mainActivity = mainActivity,
            navController = navController,
            index = index
        )
    }
}
