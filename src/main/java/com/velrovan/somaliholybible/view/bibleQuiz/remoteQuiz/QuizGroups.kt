/*
 * Drills from an online category down to one level. Each screen fetches its list with remoteList,
 * keyed on the id it was opened with, and maps every item to a (title, detail, tap action) triple
 * that the private QuizListScreen draws under the common top bar. Each tap navigates with
 * quizRoute, so the next screen's arguments travel as encoded path segments. While a fetch is
 * running the list is null and only the bar shows. An empty result, which also covers a failed
 * call, draws the onEmpty content instead.
 */
package com.velrovan.somaliholybible.view.bibleQuiz.remoteQuiz

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.Api.RetrofitClient
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.navigation.Screen
import com.velrovan.somaliholybible.navigation.navigateBack
import com.velrovan.somaliholybible.view.commonComponent.FullScreenNodataFound

/** A titled list of quiz rows (title to detail, with the tap's action); "No data found" once loaded empty. */
@Composable
private fun QuizListScreen(
    navController: NavHostController, mainActivity: MainActivity, title: String,
    rows: List<Triple<String, String, () -> Unit>>?, onEmpty: @Composable () -> Unit = { FullScreenNodataFound(quizBackground(mainActivity)) }
) {
    Column(Modifier.fillMaxSize().background(quizBackground(mainActivity))) {
        RemoteQuizBar(mainActivity, title, onBack = { navigateBack(navController) })
        // A null list means the fetch is still running and shows nothing here. Only a loaded empty
        // list calls onEmpty, and the empty LazyColumn below still composes.
        if (rows?.isEmpty() == true) onEmpty()
        LazyColumn {
            items(rows.orEmpty()) { (name, detail, open) -> QuizRow(mainActivity, name, detail, open) }
        }
    }
}

/** The groups of an online category; each opens its sub-groups. */
@Composable
fun GroupScreen(navController: NavHostController, mainActivity: MainActivity, catId: String, heading: String) {
    // Keyed on catId, so opening another category resets the list to null and fetches again.
    val groups = remoteList(catId) { RetrofitClient.api.quizGroups(catId) }
    QuizListScreen(navController, mainActivity, heading, groups?.map { group ->
        Triple(group.name, "") { navController.navigate(quizRoute(Screen.SubGroupScreen, group.name, group.id)) }
    })
}

/** The sub-groups of a group; each opens its levels. With none, a note whose OK goes back. */
@Composable
fun SubGroupScreen(navController: NavHostController, mainActivity: MainActivity, catId: String, heading: String) {
    val subGroups = remoteList(catId) { RetrofitClient.api.quizSubGroups(catId) }
    QuizListScreen(navController, mainActivity, heading, subGroups?.map { sub ->
        Triple(sub.name, "") { navController.navigate(quizRoute(Screen.LevelScreen, sub.id, sub.name, heading, catId)) }
    }) {
        // Replaces the default No data found view. Dismissing and OK both pop this screen, so the
        // user is not left on an empty list.
        AlertDialog(
            onDismissRequest = { navigateBack(navController) },
            title = SubGroupScreenLabels.emptyTitle,
            text = { Text("No quizzes in $heading yet") },
            confirmButton = {
                Button(
                    onClick = { navigateBack(navController) },
                    colors = ButtonDefaults.buttonColors(quizThemeColor(mainActivity)),
                    content = SubGroupScreenLabels.okLabel
                )
            }
        )
    }
}

/** The levels of a sub-group (from its questions); each starts a timed test. */
@Composable
fun LevelScreen(navController: NavHostController, mainActivity: MainActivity, heading: String, subcatid: String, titleOfBar: String, catId: String) {
    // No level is passed, so every question of the sub-group arrives and the levels are derived
    // from them.
    val questions = remoteList(subcatid) { RetrofitClient.api.quizQuestions(subcat = subcatid) }
    // Sorts the level keys as numbers rather than as text, so levels "10", "2" and "1" list as 1,
    // 2, 10 instead of 1, 10, 2. A key that is not a number compares as 0.
    val levels = questions?.groupBy { it.level }?.toSortedMap(compareBy { it.toIntOrNull() ?: 0 })
    // Each row counts the questions of its level: eight questions with level "3" give "Level 3"
    // over "8 questions".
    QuizListScreen(navController, mainActivity, heading, levels?.map { (level, list) ->
        Triple("Level $level", "${list.size} questions") {
            navController.navigate(quizRoute(Screen.TestScreen, heading, subcatid, level, titleOfBar, catId))
        }
    })
}
