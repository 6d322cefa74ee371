package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.ChruchLaws.fav_Laws_view

/**
 * Composable content for the favourite laws route. Its scope and entry arguments are
 * ignored; the activity and controller go straight through.
 */
@OptIn(ExperimentalAnimationApi::class)
internal class FavLawsViewDestination(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        fav_Laws_view(mainActivity, navController)
    }

}
