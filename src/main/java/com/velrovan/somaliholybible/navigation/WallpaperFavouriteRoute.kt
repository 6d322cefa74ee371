package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.utils
import com.velrovan.somaliholybible.view.wallpaper.wallpaperfavourite

/**
 * Destination for the wallpaper favourites screen. It takes one string argument, stored under
 * "index".
 */
class WallpaperFavouriteRoute(
    private val navController: NavHostController,
    private val mainActivity: MainActivity
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        i: Int
    ) {
        if (isTraceInProgress()) {
            traceEventStart(
                89030607,
                i,
                -1,
                "com.velrovan.somaliholybible.navigation.SetUpNavigation.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SetUpNavgition.kt:469)"
            )
        }

        // Both setters run before wallpaperfavourite composes, and again on each recomposition.
        utils.setReadingplanScreenHandler(Screen.wallapaperfav.route)
        utils.setScreenBackCondition("wallapaperfavScreen")

        // The !! throws when no bundle exists. A missing "index" becomes the text "null" through
        // toString. The value stored under "index" is handed on as imageUrl.
        val extractedString : String = backStackEntry.arguments!!.getString("index").toString()
        wallpaperfavourite(navController, mainActivity,
            imageUrl = extractedString, composer, 0)

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
