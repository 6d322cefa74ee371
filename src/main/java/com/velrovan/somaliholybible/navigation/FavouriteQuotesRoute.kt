/*
 * Shows the favourite quotes screen. Before rendering, it sets two shared utils values that mark
 * this screen as current, then passes the index route argument on to favouritequotes.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.image.favouritequotes
import com.velrovan.somaliholybible.view.utils

class FavouriteQuotesRoute (val navController: NavHostController,private val mainActivity: MainActivity){
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        utils.readingplanScreenHandler=Screen.fav.route
        utils.screenBackCondition="FavScreen"
        // The !! throws if the entry carries no arguments bundle, while a missing index key
        // instead yields the string "null".
        val index = it.arguments!!.getString("index").toString()
        favouritequotes(navController,mainActivity,index)
    }
}
