/*
 * Opens the pinned quiz description for one quiz. It sets the shared back tag, then passes the
 * "quizid" and "heading" route strings to PinnedQuesDesc.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.bibleQuiz.remoteQuiz.PinnedQuesDesc
import com.velrovan.somaliholybible.view.utils

class PinnedQuizDescRoute(
    private var navController: NavHostController,
    private var mainActivity: MainActivity
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        utils.screenBackCondition = "pinnedDesScreen"
        // arguments!! throws when the entry has no bundle; a bundle without the key still yields
        // the text "null".
        val quizid = backStackEntry.arguments!!.getString("quizid").toString()
        val heading = backStackEntry.arguments!!.getString("heading").toString()
        PinnedQuesDesc(navController, mainActivity, quizid, heading)
    }

}
