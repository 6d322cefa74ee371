/*
 * Opens the level screen of the local quiz for one category and difficulty, each read as a string
 * from the back-stack entry.
 */
package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.bibleQuiz.localQuiz.screens.LocalQuizLevelScreen
import com.velrovan.somaliholybible.view.utils

class LocalQuizLevelRoute(private var mainActivity: MainActivity,private var navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        // This is written on each composition before the arguments are read and the screen draws.
        utils.screenBackCondition = "LevelScreen"
        val catName = it.arguments?.getString("catname").toString()
        val catId = it.arguments?.getString("catid").toString()
        val difficult= it.arguments?.getString("difficult").toString()
        // The screen takes the id before the name, the reverse of the order they are read above; a
        // missing argument arrives as "null".
        LocalQuizLevelScreen(mainActivity, navController,catId,catName, difficult )
    }
}
