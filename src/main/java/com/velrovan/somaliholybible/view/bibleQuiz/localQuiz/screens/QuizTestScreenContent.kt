/*
 * Draws the bottom of the local quiz test screen: a pill-shaped card holding the quiz control row,
 * with a banner ad below it. Every constructor value is passed straight to
 * LocalQuizTestScreenBottomRow, which is built and invoked each time this content composes. The
 * MutableState values (pinned question, current question index, hint count, hint visibility)
 * belong to the caller, so changes the row makes are seen by the rest of the screen. Callers emit
 * the UI by invoking an instance as a function, which must happen inside composable content.
 */
package com.velrovan.somaliholybible.view.bibleQuiz.localQuiz.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.velrovan.somaliholybible.Entity.roomEntity.biblequiz_entitys.quizdata.quizquestion
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.view.BannerAdStaus
import com.velrovan.somaliholybible.view.ads_Controller
import com.velrovan.somaliholybible.viewModel.biblequiz_viewmodel.QuizViewmodel.quizquestionviewmodel

import kotlinx.coroutines.Job

class QuizTestScreenContent(
    val mainActivity: MainActivity,
    val isDark: Boolean,
    val themeColor : Color,
    val questions: List<quizquestion>,
    val pinnedQuestion : MutableState<quizquestion?>,
    val quizquestionviewmodel: quizquestionviewmodel,
    val catid: String,
    val difficultLevel: String,
    val changeNextQuestion :(Int,String) -> Job,
    val currentQuestion: MutableState<Int>,

    val hintCount: MutableState<Int>,
    val showHint: MutableState<Boolean>,
) {
    /**
     * The invoke operator lets callers write QuizTestScreenContent(...)() inside a composable, so
     * the class works like a composable function that carries its arguments.
     */
    @Composable
    operator fun invoke () {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The full-width Box centres the card horizontally, and its 10dp bottom padding keeps
            // the card apart from the banner below it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 10.dp
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The fixed 60dp height together with CircleShape rounds both ends fully into a
                // pill, and the background switches between black and white with isDark.
                Card(
                    modifier = Modifier
                        .height(60.dp),
                    shape = CircleShape,
                    backgroundColor = if (isDark) Color.Black else Color.White,
                    border = null,
                    elevation = 7.dp
                ) {
                    // Arguments are passed by position, so this order must match the row's
                    // constructor exactly; the trailing () runs the row's own invoke to emit it.
                    LocalQuizTestScreenBottomRow(
                        themeColor,
                        questions,
                        pinnedQuestion,
                        quizquestionviewmodel,
                        catid,
                        difficultLevel,
                        changeNextQuestion,
                        currentQuestion,
                        mainActivity,
                        hintCount,
                        showHint

                    )()
                }

            }

            // The controller is created directly in the composable body without remember, so each
            // recomposition builds a new one.
            val adsController = ads_Controller()
            // This is the Column's second child, so the banner always sits directly below the
            // control card.
            adsController.bibleQuizBottomADView(mainActivity, status = BannerAdStaus.MutipleBanner, modifier = Modifier)


        }
    }



}
