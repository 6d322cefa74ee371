/*
 * Opens the recent-view details for a quiz category. It reads "catname", "difficult", "catid" and
 * "level" from the route, and each missing value becomes the text "null".
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.bibleQuiz.localQuiz.screens.recentViewDetails

class RecentViewDetailsRoute(private var navController:NavHostController,private var mainActivity: MainActivity) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val catName = backStackEntry.arguments?.getString("catname").toString()
        val difficult = backStackEntry.arguments?.getString("difficult").toString()
        val catId = backStackEntry.arguments?.getString("catid").toString()
        val level = backStackEntry.arguments?.getString("level").toString()
        // difficult is passed before catName although they are read in the other order. All four
        // are strings passed by position, so a swap here would still compile.
        recentViewDetails(navController, mainActivity, difficult, catName,catId,level)
    }
}
