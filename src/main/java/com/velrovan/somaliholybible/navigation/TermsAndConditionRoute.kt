/*
 * Composable destination body for the terms and conditions screen. It records this route in the
 * shared findPrevious_Screen value and in the utils route field, sets utils.screenBackCondition,
 * and then draws TermsandCondition.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.TermsandCondition
import com.velrovan.somaliholybible.view.image.findPrevious_Screen
import com.velrovan.somaliholybible.view.utils

class TermsAndConditionRoute(
    private val navController: NavHostController,
    private val mainActivity: MainActivity
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {

        // Records this route in findPrevious_Screen in addition to the two utils setters. All
        // three run before TermsandCondition composes, on every recomposition.
        findPrevious_Screen = Screen.termsandCondition.route
        utils.readingplanScreenHandler = Screen.termsandCondition.route
        // The tag is a fixed literal and is not derived from the route, so renaming
        // Screen.termsandCondition.route leaves this string unchanged.
        utils.screenBackCondition = "termsandConditionScreen"

        TermsandCondition(navController = navController, mainActivity)
    }
}
