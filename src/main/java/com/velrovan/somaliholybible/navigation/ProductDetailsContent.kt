/*
 * Renders ProductDetails for its route, handing it only the navigation controller held since
 * construction; no activity or route argument is passed along.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.view.bibleProduct.ProductDetails

internal class ProductDetailsContent(
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {

        ProductDetails(navController)

    }
}
