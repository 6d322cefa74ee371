/*
 * Opens the quiz search screen with the controller and activity after writing its tag into
 * utils.screenBackCondition. No route argument is read.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.bibleQuiz.remoteQuiz.SearchScreen
import com.velrovan.somaliholybible.view.utils

class QuizSearchRoute(
    private var navController: NavHostController,
    private var mainActivity: MainActivity
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // The tag is set before SearchScreen is called, so it is already in place when that screen
        // first composes.
        utils.screenBackCondition = "serachScreen"
        SearchScreen(navController, mainActivity)

    }
}
