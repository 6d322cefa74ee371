package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.TermsandCondition
import com.velrovan.somaliholybible.view.image.setFindPrevious_Screen
import com.velrovan.somaliholybible.view.utils

/**
 * Destination for the terms and conditions screen. It reads no arguments.
 */
class TermsAndConditionRoute(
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
                980105229,
                i,
                -1,
                "com.velrovan.somaliholybible.navigation.SetUpNavigation.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SetUpNavgition.kt:486)"
            )
        }

        // Records this route with setFindPrevious_Screen in addition to the two utils setters. All
        // three run before TermsandCondition composes, on every recomposition.
        setFindPrevious_Screen(Screen.termsandCondition.route)
        utils.setReadingplanScreenHandler(Screen.termsandCondition.route)
        utils.setScreenBackCondition("termsandConditionScreen")

        // navController is passed by name and mainActivity by position, so the parameter order of
        // TermsandCondition must keep mainActivity second.
        TermsandCondition(navController = navController, mainActivity, composer, 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
