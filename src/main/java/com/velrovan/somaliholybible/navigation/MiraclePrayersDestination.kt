package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.miraclePrayer.MiraclePrayers
import com.velrovan.somaliholybible.view.utils

/**
 * Composable content for the miracle prayers route. The scope and back stack entry
 * are not used; only the two constructor fields reach the screen.
 */
@OptIn(ExperimentalAnimationApi::class)
internal class MiraclePrayersDestination(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        // Both settings are made on every composition, before MiraclePrayers composes, so they
        // name this screen while it is shown.
        utils.readingplanScreenHandler = Screen.miracelHome.route
        utils.screenBackCondition = "miracleprayerhome"
        MiraclePrayers(mainActivity, navController)
    }
}
