package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.bibleQuiz.remoteQuiz.PinnedQuesDesc
import com.velrovan.somaliholybible.view.utils

class SetUpNavigationLambda55(
    private var navController: NavHostController,
    private var mainActivity: MainActivity
) : @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) {
    @Composable
    override fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        // Set on each composition before PinnedQuesDesc composes.
        utils.setScreenBackCondition("pinnedDesScreen")
        // Throws NullPointerException if the entry carries no argument bundle; an absent key still
        // yields the text "null" rather than failing.
        val quizid = backStackEntry.arguments!!.getString("quizid").toString()
        val heading = backStackEntry.arguments!!.getString("heading").toString()
        PinnedQuesDesc(navController, mainActivity, quizid, heading)
    }

}
