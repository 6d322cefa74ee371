/*
 * Draws the product favourites screen from the navigation controller alone. Unlike most routes
 * here it holds no activity, and the scope and entry go unused.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.view.bibleProduct.ProductFavourite

internal class ProductFavouriteRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        ProductFavourite(navController)
    }
}
