/*
 * Opens the quiz notification view after tagging the shared back state. The screen gets the
 * controller and activity, in that order, and no route arguments.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.bibleQuiz.remoteQuiz.NotificationViewScreen
import com.velrovan.somaliholybible.view.utils

class QuizNotificationsRoute(
    private var navController: NavHostController,
    private var mainActivity: MainActivity
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // This assignment runs on every recomposition and replaces whatever tag the previous
        // destination left.
        utils.screenBackCondition = "notficationViewScreen"
        NotificationViewScreen(navController, mainActivity)
    }
}
