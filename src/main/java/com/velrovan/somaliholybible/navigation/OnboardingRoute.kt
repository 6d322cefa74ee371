/*
 * Hosts the onboarding destination by setting two shared utils fields and then drawing onboarding.
 * Its constructor, like the onboarding call, takes the navigation controller before the activity,
 * the reverse of the other routes here.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.onboarding
import com.velrovan.somaliholybible.view.utils

class OnboardingRoute(
    private val navController: NavHostController,
    private val mainActivity: MainActivity
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        utils.readingplanScreenHandler = Screen.onboard.route
        // Holds a fixed text rather than a Screen route, unlike the field set just above.
        utils.screenBackCondition = "SplashScreen"
        onboarding(navController, mainActivity)
    }
}
