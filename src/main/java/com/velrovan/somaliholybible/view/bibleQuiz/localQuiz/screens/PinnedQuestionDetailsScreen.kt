/*
 * Looks up one question in the activity-scoped quiz view model by matching its id against the
 * route argument. It shows the question text, an "Answer" label and the verse inside one card, or
 * a full-screen no-data view when nothing matches. The background follows the stored dark-mode
 * flag.
 */
package com.velrovan.somaliholybible.view.bibleQuiz.localQuiz.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import com.velrovan.somaliholybible.view.commonComponent.FullScreenNodataFound
import com.velrovan.somaliholybible.view.utils
import com.velrovan.somaliholybible.viewModel.biblequiz_viewmodel.QuizViewmodel.quizquestionviewmodel

// One pinned question: as it was asked (once played) and its verse as the answer.
@Composable
fun pinnedQuestionDetailsScreen(navController: NavHostController, mainActivity: MainActivity, catName: String, questionId: String) {
    val viewModel = ViewModelProvider(mainActivity)[quizquestionviewmodel::class.java]
    // quizQuestionId is turned into a string before the compare, so an id argument that is not a
    // number just finds nothing instead of throwing. firstOrNull gives null when allQuestion holds
    // no match, including when it is empty.
    val question = viewModel.allQuestion.firstOrNull { it.quizQuestionId.toString() == questionId }
    // The same colour goes to FullScreenNodataFound, so the empty view matches the page
    // background.
    val background = if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) Color(0xFF454545) else Color.White
    Column(Modifier.fillMaxSize().background(background)) {
        // The top bar sits above both branches, so back navigation still works when no question is
        // found.
        LocalQuizTopAppBar(mainActivity, navController, catName)
        if (question == null) {
            FullScreenNodataFound(background)
        } else {
            Column(Modifier.fillMaxWidth().padding(10.dp).clip(RoundedCornerShape(9.dp)).background(Color(0xFFE3EEFF)).padding(10.dp)) {
                // Empty question text is skipped, which leaves only the Answer label and the verse
                // in the card.
                if (question.question.isNotEmpty()) Text(question.question, fontSize = getNonScaledSp(utils.text_size_18))
                Text("Answer", fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 10.dp))
                Text(question.verse, fontSize = getNonScaledSp(utils.text_size_18))
            }
        }
    }
}
