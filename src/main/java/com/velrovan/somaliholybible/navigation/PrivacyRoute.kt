/*
 * Composable destination body for the privacy policy screen. On each composition it stores this
 * route in utils.readingplanScreenHandler and in findPrevious_Screen, sets the back-condition tag,
 * and then draws Privacypolicy.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.Privacypolicy
import com.velrovan.somaliholybible.view.image.findPrevious_Screen
import com.velrovan.somaliholybible.view.utils

class PrivacyRoute(
    private val navController: NavHostController,
    private val mainActivity: MainActivity
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {

        // Uses the same three setters as TermsAndConditionRoute, but here findPrevious_Screen
        // is set last.
        utils.readingplanScreenHandler = Screen.privacy.route
        utils.screenBackCondition = "privacyScreen"
        // TermsAndConditionRoute also writes the top-level findPrevious_Screen value, so it holds
        // whichever of those two screens composed last.
        findPrevious_Screen = Screen.privacy.route

        Privacypolicy(navController = navController, mainActivity)

    }
}
