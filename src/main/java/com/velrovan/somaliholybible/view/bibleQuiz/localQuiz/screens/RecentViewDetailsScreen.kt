/*
 * Lists every question of one played level, using the same category, difficulty and level filter
 * as the quiz test screen. Because of that, the order and the "Question n" numbers match the test.
 * Each card shows the question, or its verse when the text is empty, how it was answered according
 * to answerStatus, and the stored right answer.
 */
package com.velrovan.somaliholybible.view.bibleQuiz.localQuiz.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.getNonScaledSp
import com.velrovan.somaliholybible.view.utils
import com.velrovan.somaliholybible.viewModel.biblequiz_viewmodel.QuizViewmodel.quizquestionviewmodel

// The answers of a played level: each question with how the user answered it and the right words.
@Composable
fun recentViewDetails(navController: NavHostController, mainActivity: MainActivity, difficult: String, catName: String, catId: String, level: String) {
    val viewModel = ViewModelProvider(mainActivity)[quizquestionviewmodel::class.java]
    // The category id and level are compared as strings against the route arguments. The list is
    // rebuilt on every recomposition.
    val questions = viewModel.allQuestion.filter {
        it.categoryId.toString() == catId && it.quiz_level == difficult && it.level.toString() == level
    }
    val isDark = utils.sharedHelper.getBoolean(mainActivity, utils.dark)
    Column(Modifier.fillMaxSize().background(if (isDark) Color(0xFF454545) else Color.White)) {
        LocalQuizTopAppBar(mainActivity, navController, catName)
        LazyColumn(Modifier.padding(10.dp)) {
            // The index is zero-based, so the first card reads "Question 1".
            itemsIndexed(questions) { index, question ->
                Column(Modifier.fillMaxWidth().padding(vertical = 6.dp).clip(RoundedCornerShape(9.dp)).background(Color(0xFFE3EEFF)).padding(10.dp)) {
                    Text("Question ${index + 1}", fontWeight = FontWeight.Bold, fontSize = getNonScaledSp(17))
                    // Falls back to the verse for questions that have no question text.
                    Text(question.question.ifEmpty { question.verse }, fontSize = getNonScaledSp(utils.text_size_16))
                    // answerStatus 1 shows Correct in green and 0 shows Wrong in red. Any other
                    // value, such as an unanswered question, shows Skipped in gray.
                    Text(
                        "Your answer: " + when (question.answerStatus) { 1 -> "Correct"; 0 -> "Wrong"; else -> "Skipped" },
                        color = when (question.answerStatus) { 1 -> Color(0xFF74935F); 0 -> Color(0xFFFF9999); else -> Color.Gray }
                    )
                    // The answers are stored comma-separated, so "a,b" is shown as "a, b".
                    Text("Right answer: ${question.answers.replace(",", ", ")}")
                }
            }
        }
    }
}
