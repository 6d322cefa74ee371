/*
 * Draws the product home screen from the navigation controller alone. No activity is held, and
 * neither the animation scope nor the back-stack entry is read.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.view.bibleProduct.ProductHome

internal class ProductHomeRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        ProductHome(navController)
    }
}
