/*
 * Route content that renders Popularverse_category with the activity and controller supplied at
 * construction. Nothing is read from the back stack entry, so this route hands the screen no
 * arguments.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.Popularverse.Popularverse_category

internal class PopularverseCategoryContent(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {

        Popularverse_category(mainActivity, navController)

    }
}
