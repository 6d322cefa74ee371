/*
 * Composable destination body for the favourite wallpaper screen. It writes this route and a
 * back-condition tag into shared utils fields, then passes the index argument to
 * wallpaperfavourite as its imageUrl.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.utils
import com.velrovan.somaliholybible.view.wallpaper.wallpaperfavourite

class WallpaperFavouriteRoute(
    private val navController: NavHostController,
    private val mainActivity: MainActivity
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        utils.readingplanScreenHandler = Screen.wallapaperfav.route
        utils.screenBackCondition = "wallapaperfavScreen"

        // The !! throws if the entry has no Bundle, while a missing index key becomes the text
        // "null" through toString.
        val extractedString : String = backStackEntry.arguments!!.getString("index").toString()
        wallpaperfavourite(navController, mainActivity,
            imageUrl = extractedString)
    }
}
