/*
 * Opens a search result view for one quiz. It tags the shared back state, then passes the "quizid"
 * and "heading" route strings with the controller and activity to SearchView.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.bibleQuiz.remoteQuiz.SearchView
import com.velrovan.somaliholybible.view.utils

class QuizSearchViewRoute(
    private var navController: NavHostController,
    private var mainActivity: MainActivity
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        utils.screenBackCondition = "serachviewScreen"
        // !! on arguments throws when the entry has no bundle; an absent key still becomes the
        // text "null".
        val quizid = backStackEntry.arguments!!.getString("quizid").toString()
        val heading = backStackEntry.arguments!!.getString("heading").toString()
        SearchView(navController, mainActivity, quizid, heading)

    }
}
