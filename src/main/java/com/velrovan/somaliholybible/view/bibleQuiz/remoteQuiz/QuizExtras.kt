/*
 * Screens for the online quiz, each filled by remoteList from a RetrofitClient request. One detail
 * screen serves both the pinned and the search routes and shows the first question returned for an
 * id. The search screen filters the full question list on the device as the user types, and
 * tapping a result opens the detail route. The notifications screen lists title, message and date.
 * Each screen shows the no-data view only for an empty list, not while the result is still null.
 */
package com.velrovan.somaliholybible.view.bibleQuiz.remoteQuiz

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.Api.RetrofitClient
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.getNonScaledSp
import com.velrovan.somaliholybible.navigation.Screen
import com.velrovan.somaliholybible.navigation.navigateBack
import com.velrovan.somaliholybible.view.commonComponent.FullScreenNodataFound
import com.velrovan.somaliholybible.view.utils

/** One online quiz question with its answer and reference, fetched by its id. */
@Composable
private fun QuizQuestionDetail(navController: NavHostController, mainActivity: MainActivity, quizid: String, heading: String) {
    // The result is nullable. While it is null, neither the no-data view nor the card is drawn.
    val question = remoteList(quizid) { RetrofitClient.api.quizQuestions(id = quizid) }
    Column(Modifier.fillMaxSize().background(quizBackground(mainActivity))) {
        RemoteQuizBar(mainActivity, heading, onBack = { navigateBack(navController) })
        // Only an empty list, not a null one, leads to the no-data view.
        if (question?.isEmpty() == true) FullScreenNodataFound(quizBackground(mainActivity))
        // If the request returns several questions, only the first is shown.
        question?.firstOrNull()?.let {
            Column(Modifier.fillMaxWidth().padding(10.dp).clip(RoundedCornerShape(9.dp)).background(Color(0xFFE3EEFF)).padding(10.dp)) {
                Text(it.question, fontSize = getNonScaledSp(utils.text_size_18))
                Text("Answer: ${it.answer}", Modifier.padding(top = 10.dp), fontWeight = FontWeight.Bold)
                Text(it.reference, color = Color.DarkGray)
            }
        }
    }
}

/** A pinned online question. */
@Composable
fun PinnedQuesDesc(navController: NavHostController, mainActivity: MainActivity, quizid: String, heading: String) =
    QuizQuestionDetail(navController, mainActivity, quizid, heading)

/** A question found by the search. */
@Composable
fun SearchView(navController: NavHostController, mainActivity: MainActivity, quizid: String, heading: String) =
    QuizQuestionDetail(navController, mainActivity, quizid, heading)

/** Finds online quiz questions whose text or reference holds the typed words. */
@Composable
fun SearchScreen(navController: NavHostController, mainActivity: MainActivity) {
    // orEmpty lets the filter below run on an empty list until the questions arrive. The whole
    // list is fetched and then filtered on the device.
    val questions = remoteList { RetrofitClient.api.quizQuestions() }.orEmpty()
    var query by remember { mutableStateOf("") }
    // A blank query shows no results rather than all of them. The trimmed query is matched
    // case-insensitively, so "  moses " finds "Moses".
    val found = if (query.isBlank()) emptyList() else questions.filter {
        it.question.contains(query.trim(), ignoreCase = true) || it.reference.contains(query.trim(), ignoreCase = true)
    }
    Column(Modifier.fillMaxSize().background(quizBackground(mainActivity))) {
        RemoteQuizBar(mainActivity, "Search", onBack = { navigateBack(navController) })
        OutlinedTextField(query, { query = it }, Modifier.fillMaxWidth().padding(10.dp), placeholder = { Text("Search the quiz") }, singleLine = true)
        // Because of orEmpty, this message also appears when a non-blank query is typed before the
        // list has loaded.
        if (query.isNotBlank() && found.isEmpty()) Text("No data found", Modifier.padding(10.dp), color = Color.Gray)
        LazyColumn {
            items(found) { question ->
                QuizRow(mainActivity, question.reference, question.question) {
                    // Opens the search detail route for this question's id, together with its
                    // reference.
                    navController.navigate(quizRoute(Screen.serachviewScreen, question.id, question.reference))
                }
            }
        }
    }
}

/** The quiz notifications that the backend sends. */
@Composable
fun NotificationViewScreen(navController: NavHostController, mainActivity: MainActivity) {
    // The nullable result is kept as it is, so the no-data view appears only after an empty list
    // arrives.
    val notifications = remoteList { RetrofitClient.api.quizNotifications() }
    Column(Modifier.fillMaxSize().background(quizBackground(mainActivity))) {
        RemoteQuizBar(mainActivity, "Notifications", onBack = { navigateBack(navController) })
        if (notifications?.isEmpty() == true) FullScreenNodataFound(quizBackground(mainActivity))
        LazyColumn {
            // The message and date are joined with a newline into one body text, and tapping a row
            // does nothing.
            items(notifications.orEmpty()) { QuizRow(mainActivity, it.title, it.message + "\n" + it.date) {} }
        }
    }
}
