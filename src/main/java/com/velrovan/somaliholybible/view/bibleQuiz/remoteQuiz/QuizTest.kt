/*
 * Runs a timed test on one level of an online sub-group and reviews it afterwards. TestScreen
 * fetches the level's questions and collects one chosen option per question id in state. Submit or
 * Back (each after confirmation), or a time-out, writes those answers as JSON under a key built
 * from the sub-group and level. ReviewAnsScreen fetches the same questions again and reads that
 * map back through keptAnswers, so a review shows the last finished test of that level. Pins
 * toggled during a test go to the same preference list the home sheet reads.
 */
package com.velrovan.somaliholybible.view.bibleQuiz.remoteQuiz

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velrovan.somaliholybible.Api.RetrofitClient
import com.velrovan.somaliholybible.Entity.ApiEntity.quiz.QuizQuestion
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.R
import com.velrovan.somaliholybible.getNonScaledSp
import com.velrovan.somaliholybible.navigation.Screen
import com.velrovan.somaliholybible.navigation.navigateBack
import com.velrovan.somaliholybible.view.BannerAdStaus
import com.velrovan.somaliholybible.view.ads_Controller
import com.velrovan.somaliholybible.view.utils

/**
 * One key per sub-group and level: sub-group "7", level "2" gives "<quizAnswers>/7/2". A newer
 * test of the same level overwrites the older answers.
 */
private fun answersKey(subcat: String, level: String) = "${utils.quizAnswers}/$subcat/$level"

/** The answers (question id to the chosen option) of the last test of a sub-group's level. */
fun keptAnswers(mainActivity: MainActivity, subcat: String, level: String): Map<String, String> =
    Gson().fromJson(utils.sharedHelper.getString(mainActivity, answersKey(subcat, level)).ifEmpty { "{}" },
        object : TypeToken<Map<String, String>>() {}.type)

/**
 * A timed test of a sub-group's level: pick an option per question, pin questions, Submit (or Back)
 * asks before ending; the end, or the time running out, keeps the answers and shows the score.
 */
@Composable
fun TestScreen(navController: NavHostController, mainActivity: MainActivity, heading: String, subcat: String, level: String, catName: String, catId: String) {
    // Keyed on both sub-group and level. A pending or failed fetch becomes an empty list here, so
    // the screen shows no questions and a score of 0/0.
    val questions = remoteList(subcat, level) { RetrofitClient.api.quizQuestions(subcat = subcat, level = level) }.orEmpty()
    // Maps question id to the chosen option text. It is a state map, so each choice redraws its
    // radio buttons and the final score.
    val answers = remember { mutableStateMapOf<String, String>() }
    var pins by remember { mutableStateOf(pinnedQuiz(mainActivity)) }
    var showEndAlert by remember { mutableStateOf(false) }
    var finished by remember { mutableStateOf(false) }
    val isDark = utils.sharedHelper.getBoolean(mainActivity, utils.dark)
    // Saves before setting finished, so the stored answers are the ones on screen at the end.
    // Clearing showEndAlert closes the confirmation dialog when it was the caller.
    val endTest = {
        utils.sharedHelper.putString(mainActivity, answersKey(subcat, level), Gson().toJson(answers.toMap()))
        showEndAlert = false
        finished = true
    }
    // Intercepts system back only while the test runs. Once it has finished, back falls through to
    // normal navigation instead of asking again.
    BackHandler(!finished) { showEndAlert = true }
    Column(Modifier.fillMaxSize().background(quizBackground(mainActivity))) {
        RemoteQuizBar(mainActivity, heading, onBack = { showEndAlert = true }) {
            // The timer is composed only until the test ends. Leaving composition cancels its
            // countdown effect, so a time-out cannot call endTest a second time.
            if (!finished) {
                // Counts down total_time (two minutes) and calls endTest itself at zero, with no
                // confirmation.
                val remaining by rememberCountdownTimerState(total_time) { endTest() }
                // 95000 ms gives 95000 / 60000 = 1 minute and 95000 / 1000 % 60 = 35 seconds,
                // shown as 01:35.
                Text("%02d:%02d".format(remaining / 60000 % 60, remaining / 1000 % 60), Modifier.padding(10.dp), color = Color.White)
            }
        }
        Text("Level $level", Modifier.padding(10.dp), fontWeight = FontWeight.Bold, color = if (isDark) Color.White else Color.Black)
        LazyColumn(Modifier.weight(1f)) {
            itemsIndexed(questions) { index, question ->
                val pinned = pins.any { it.quizid == question.id }
                // Choices are ignored once the test has finished, so the answers stay equal to the
                // saved copy and to the score shown.
                QuestionCard(index, question, answers[question.id], onChoose = { if (!finished) answers[question.id] = it }) {
                    // Each toggle writes the whole updated list to the preferences at once, so a
                    // pin is kept even if the test is never submitted.
                    IconButton(onClick = {
                        pins = if (pinned) pins.filter { it.quizid != question.id } else pins + QuizPin(question.id, heading, question.question)
                        setPinnedQuiz(mainActivity, pins)
                    }, Modifier.size(30.dp)) {
                        Icon(painterResource(if (pinned) R.drawable.btm_pinned_after else R.drawable.btm_pinned_before),
                            contentDescription = if (pinned) "Unpin question ${index + 1}" else "Pin question ${index + 1}",
                            Modifier.size(20.dp), tint = Color.Unspecified)
                    }
                }
            }
        }
        Button(
            onClick = { showEndAlert = true }, Modifier.fillMaxWidth().padding(10.dp),
            colors = ButtonDefaults.buttonColors(quizThemeColor(mainActivity))
        ) { Text("Submit", color = Color.White) }
        ads_Controller().CollapsibleBannerAdView_QuizAttemptScreen(mainActivity, BannerAdStaus.MutipleBanner)
    }
    if (showEndAlert) TestEndAlert(isDark, utils.sharedHelper.getString(mainActivity, utils.theme), { showEndAlert = false }, endTest)
    if (finished) {
        // The score counts questions whose chosen option equals the answer text exactly, and
        // unanswered ones count as wrong: 5 matches out of 7 gives Score: 5/7. onDismissRequest
        // does nothing, so a tap outside cannot close the result and one of the three buttons must
        // be chosen.
        AlertDialog(
            onDismissRequest = {},
            title = { Text("Quiz finished", fontWeight = FontWeight.Bold) },
            text = { Text("Score: ${questions.count { answers[it.id] == it.answer }}/${questions.size}") },
            buttons = {
                Column(Modifier.fillMaxWidth().padding(10.dp), verticalArrangement = Arrangement.spacedBy(5.dp)) {
                    // popUpTo the current entry with inclusive removes this test from the back
                    // stack. Back from the review then returns to the level list rather than to a
                    // finished test. The home route is used only when there is no current entry.
                    Button(onClick = {
                        navController.navigate(quizRoute(Screen.ReviewAnsScreen, subcat, heading, level, catName, catId)) {
                            popUpTo(navController.currentBackStackEntry?.destination?.route ?: Screen.homescreen.route) { inclusive = true }
                        }
                    }, Modifier.fillMaxWidth(), colors = ButtonDefaults.buttonColors(quizThemeColor(mainActivity))) {
                        Text("Review answers", color = Color.White)
                    }
                    // Clears every entry above the home screen and, with launchSingleTop, reuses
                    // the existing home entry instead of pushing a second one.
                    Button(onClick = {
                        navController.navigate(Screen.homescreen.route) {
                            launchSingleTop = true
                            popUpTo(Screen.homescreen.route) { inclusive = false }
                        }
                    }, Modifier.fillMaxWidth(), colors = ButtonDefaults.buttonColors(Color(0xFFE5EFFF)), content = TestScreenLabels.backToHomeLabel)
                    Button(onClick = { navigateBack(navController) }, Modifier.fillMaxWidth(),
                        colors = ButtonDefaults.buttonColors(quizThemeColor(mainActivity)), content = TestScreenLabels.backToLevelsLabel)
                }
            }
        )
    }
}

/**
 * The pin slot sits beside the question number. Both the whole option row and its radio button
 * report the option's text through onChoose.
 */
@Composable
private fun QuestionCard(index: Int, question: QuizQuestion, chosen: String?, onChoose: (String) -> Unit, pin: @Composable () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 5.dp).clip(RoundedCornerShape(9.dp)).background(Color(0xFFE3EEFF)).padding(10.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Question ${index + 1}", Modifier.weight(1f), fontWeight = FontWeight.Bold)
            pin()
        }
        Text(question.question, fontSize = getNonScaledSp(utils.text_size_18))
        question.options.forEach { option ->
            Row(Modifier.fillMaxWidth().clickable { onChoose(option) }, verticalAlignment = Alignment.CenterVertically) {
                RadioButton(selected = chosen == option, onClick = { onChoose(option) })
                Text(option)
            }
        }
    }
}

/** The answers kept from the last test of a level, each beside the right one, with the score. */
@Composable
fun ReviewAnsScreen(navController: NavHostController, mainActivity: MainActivity, subcat: String, heading: String, level: String, catName: String, catId: String) {
    // The questions are fetched again under the same keys as the test. The answers come from the
    // preferences, read once per sub-group and level.
    val questions = remoteList(subcat, level) { RetrofitClient.api.quizQuestions(subcat = subcat, level = level) }.orEmpty()
    val answers = remember(subcat, level) { keptAnswers(mainActivity, subcat, level) }
    Column(Modifier.fillMaxSize().background(quizBackground(mainActivity))) {
        RemoteQuizBar(mainActivity, "$heading: Level $level", onBack = { navigateBack(navController) })
        LazyColumn(Modifier.weight(1f)) {
            item {
                Text("Score: ${questions.count { answers[it.id] == it.answer }}/${questions.size}", Modifier.padding(10.dp),
                    fontWeight = FontWeight.Bold, color = if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) Color.White else Color.Black)
            }
            itemsIndexed(questions) { index, question ->
                val chosen = answers[question.id]
                // The card is green when the kept answer matches and red otherwise, which includes
                // questions with no kept answer.
                Column(Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 5.dp).clip(RoundedCornerShape(9.dp))
                    .background(if (chosen == question.answer) Color(0xFFCDFFEA) else Color(0xFFFFE1E1)).padding(10.dp)) {
                    Text("Question ${index + 1}", fontWeight = FontWeight.Bold)
                    Text(question.question)
                    Text("Your answer: ${chosen ?: "Not answered"}")
                    Text("Right answer: ${question.answer}")
                    Text(question.reference, color = Color.DarkGray)
                }
            }
        }
        ads_Controller().CollapsibleBannerAdView_QuizReviewScreen(mainActivity, BannerAdStaus.MutipleBanner)
    }
}
