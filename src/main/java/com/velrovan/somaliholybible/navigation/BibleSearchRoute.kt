/*
 * Draws the Bible search screen after writing the search route and the tag "SearchScreen" into two
 * shared fields of utils.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.search.theme_Five_search
import com.velrovan.somaliholybible.view.utils

internal class BibleSearchRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Both writes happen before the screen call on each composition, so any code that reads
        // these fields from then on sees this route's values.
        utils.readingplanScreenHandler = Screen.search.route
        utils.screenBackCondition = "SearchScreen"
        theme_Five_search(mainActivity = mainActivity, navController)

    }
}
