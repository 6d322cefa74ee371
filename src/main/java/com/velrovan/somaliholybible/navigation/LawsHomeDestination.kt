package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.ChruchLaws.Laws_home

/**
 * Composable content for the laws home route. Its scope, entry arguments and change flags are
 * ignored; the activity and controller go straight through.
 */
@OptIn(ExperimentalAnimationApi::class)
internal class LawsHomeDestination(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
): Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        Laws_home(mainActivity, navController)
    }


}
