/*
 * One private app bar draws the back arrow, the white title and a background taken from stored
 * settings. The two public wrappers differ only in what the back arrow does. LocalQuizTopAppBar
 * pops the navigation stack itself, while quizTopBar passes the tap to its caller; the test screen
 * uses that to ask before ending.
 */
package com.velrovan.somaliholybible.view.bibleQuiz.localQuiz.screens

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.navigation.navigateBack
import com.velrovan.somaliholybible.view.utils

// Top bar of the local quiz screens: back arrow and the category name, in the theme colour.
@Composable
private fun QuizAppBar(mainActivity: MainActivity, title: String, onBack: () -> Unit) {
    // In dark mode the bar is black and the stored theme string is never parsed.
    val isDark = utils.sharedHelper.getBoolean(mainActivity, utils.dark)
    // parseColor throws IllegalArgumentException when the stored theme string is not a valid
    // colour, and this happens only in light mode.
    TopAppBar(
        title = { Text(title, color = Color.White) },
        navigationIcon = {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = Color.White) }
        },
        backgroundColor = if (isDark) Color.Black else Color(android.graphics.Color.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme)))
    )
}

@Composable
fun LocalQuizTopAppBar(mainActivity: MainActivity, navHostController: NavHostController, catName: String) {
    // Goes back at once, with no confirmation step.
    QuizAppBar(mainActivity, catName) { navigateBack(navHostController) }
}

@Composable
fun quizTopBar(mainActivity: MainActivity, navController: NavHostController, catname: String, onBack: () -> Unit) {
    // The caller decides what back means, for example showing an end-test alert.
    QuizAppBar(mainActivity, catname, onBack)
}
