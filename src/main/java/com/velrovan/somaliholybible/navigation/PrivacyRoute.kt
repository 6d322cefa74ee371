package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.Privacypolicy
import com.velrovan.somaliholybible.view.image.setFindPrevious_Screen
import com.velrovan.somaliholybible.view.utils

/**
 * Destination for the privacy policy screen. It reads no arguments, so backStackEntry is unused.
 */
class PrivacyRoute(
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
                1425642540,
                i,
                -1,
                "com.velrovan.somaliholybible.navigation.SetUpNavigation.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SetUpNavgition.kt:493)"
            )
        }

        // Uses the same three setters as TermsAndConditionRoute, but here setFindPrevious_Screen
        // runs last.
        utils.setReadingplanScreenHandler(Screen.privacy.route)
        utils.setScreenBackCondition("privacyScreen")
        setFindPrevious_Screen(Screen.privacy.route)

        // All three setters have already run, on this and every recomposition, before
        // Privacypolicy composes.
        Privacypolicy(navController = navController, mainActivity, composer, 0)

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
