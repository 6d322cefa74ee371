/*
 * Opens the pinned question details screen for one category and one question, read as the
 * "catname" and "questionId" route strings.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.bibleQuiz.localQuiz.screens.pinnedQuestionDetailsScreen

/**
 * The controller comes first and the activity second, the reverse of several routes here, so
 * callers must follow this order.
 */
class PinnedQuestionDetailsRoute(private var navController:NavHostController,private var mainActivity: MainActivity) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // A missing value arrives as the text "null".
        val catName = backStackEntry.arguments?.getString("catname").toString()
        val questionId = backStackEntry.arguments?.getString("questionId").toString()
        pinnedQuestionDetailsScreen(navController, mainActivity,catName,questionId)
    }
}
