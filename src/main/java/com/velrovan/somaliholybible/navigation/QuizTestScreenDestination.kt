package com.velrovan.somaliholybible.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.bibleQuiz.localQuiz.screens.quizTestScreen

// Navigation destination content for the local quiz test screen.
internal fun QuizTestScreenDestination(
    navController: NavHostController,
    mainActivity: MainActivity
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->


    // Retrieving arguments from the backStackEntry
    val cat_name = backStackEntry.arguments?.getString("catname").toString()
    val level = backStackEntry.arguments?.getString("difficult").toString()
    val cat_id = backStackEntry.arguments?.getString("catid").toString()
    val numquestion = backStackEntry.arguments?.getString("level").toString()
    val timer = backStackEntry.arguments?.getString("timer").toString()



    quizTestScreen(
        navController = navController,
        mainActivity = mainActivity,
        difficultLevel = level,
        catname = cat_name,
        catid = cat_id,
        quizLevel = numquestion,
        timer = timer

    )

}
