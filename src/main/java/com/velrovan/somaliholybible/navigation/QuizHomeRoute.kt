/*
 * Renders the quiz home destination: on each composition it stores "homescreen" in the shared
 * utils.screenBackCondition, then composes Homescreen with the controller and activity it holds.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.bibleQuiz.remoteQuiz.Homescreen
import com.velrovan.somaliholybible.view.utils

/**
 * Takes the controller before the activity, which is the order SetUpNavigation uses when it builds
 * this route.
 */
class QuizHomeRoute(
    private var navController: NavHostController,
    private var mainActivity: MainActivity
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        // Called on every composition before Homescreen composes; the back-stack entry's arguments
        // are never read.
        utils.screenBackCondition = "homescreen"
        Homescreen(navController, mainActivity)
    }

}
