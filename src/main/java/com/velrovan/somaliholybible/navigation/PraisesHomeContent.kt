/*
 * Route content that renders Praises_homeScreen with the activity and navigation controller
 * captured in its constructor, reading no route arguments.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.praises.Praises_homeScreen

internal class PraisesHomeContent(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
)  {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {

        Praises_homeScreen(mainActivity, navController)
    }
}
