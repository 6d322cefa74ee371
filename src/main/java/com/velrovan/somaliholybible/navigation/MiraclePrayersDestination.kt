package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.miraclePrayer.MiraclePrayers
import com.velrovan.somaliholybible.view.utils

/**
 * Composable content for the miracle prayers route. The scope, back stack entry and change flags
 * are not used; only the two constructor fields reach the screen.
 */
@OptIn(ExperimentalAnimationApi::class)
internal class MiraclePrayersDestination(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
): Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // Both settings are made on every composition, before MiraclePrayers composes, so they
        // name this screen while it is shown.
        utils.setReadingplanScreenHandler(Screen.miracelHome.route)
        utils.setScreenBackCondition("miracleprayerhome")
        MiraclePrayers(mainActivity, navController)
    }
}
