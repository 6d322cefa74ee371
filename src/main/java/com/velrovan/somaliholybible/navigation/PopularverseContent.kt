/*
 * Reads the category and categoryname arguments from the back stack entry and renders Popularverse
 * with them, plus the stored activity and controller.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.Popularverse.Popularverse

internal class PopularverseContent(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {

        // If either argument is absent, toString on the null result gives the text "null", and
        // Popularverse receives that text as the value.
        val category = navBackStackEntry.arguments?.getString("category").toString()
        val categoryname = navBackStackEntry.arguments?.getString("categoryname").toString()
        Popularverse(mainActivity,navController,category, categoryname)

    }
}
