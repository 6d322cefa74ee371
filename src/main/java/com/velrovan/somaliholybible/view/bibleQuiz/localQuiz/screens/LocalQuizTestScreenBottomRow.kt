/*
 * Draws the bottom action row of the local quiz test screen: a pin toggle, an optional hint button
 * with a badge showing hints left, and a forward arrow. The row keeps no state of its own. It
 * reads and writes the MutableState objects handed in by the caller, so changes made here
 * recompose both the row and the caller. The pin button writes through the view model and then
 * reloads the pinned record. The hint button only sets showHintState for the caller to act on, and
 * the arrow hands control back through changeNextQuestion.
 */
package com.velrovan.somaliholybible.view.bibleQuiz.localQuiz.screens

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velrovan.somaliholybible.MainActivity
import com.velrovan.somaliholybible.R
import com.velrovan.somaliholybible.Entity.roomEntity.biblequiz_entitys.quizdata.quizquestion
import com.velrovan.somaliholybible.getNonScaledSp
import com.velrovan.somaliholybible.view.checkForInternet
import com.velrovan.somaliholybible.view.subscription.SharedTextComponent
import com.velrovan.somaliholybible.viewModel.biblequiz_viewmodel.QuizViewmodel.quizquestionviewmodel
import kotlinx.coroutines.Job

/**
 * Every dependency arrives through the constructor, and difficultLevel is expected to be a numeric
 * string, because the hint logic calls toInt on it.
 */
class LocalQuizTestScreenBottomRow(
    private val themeColor: Color,
    private val questions: List<quizquestion>,
    private val isPinnedState: MutableState<quizquestion?>,
    private val viewModel: quizquestionviewmodel,
    private val catId: String,
    private val difficultLevel: String,
    private val changeNextQuestion: (Int, String) -> Job,
    private val currentQuestionState: MutableState<Int>,
    private val mainActivity: MainActivity,
    private val hintCountState: MutableState<Int>,
    private val showHintState: MutableState<Boolean>,
) {
    /**
     * As an operator invoke, an instance is called like a composable function, for example
     * bottomRow(), from the parent screen.
     */
    @Composable
    operator fun invoke() {
        // The row is 60dp high and only as wide as its content, and the Spacers set the gaps
        // between the icons.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceEvenly,
            modifier = Modifier
                .wrapContentWidth()
                .height(60.dp)
        ) {
            Spacer(modifier = Modifier.padding(5.dp))
            // The new flag comes from the current pinned state (1 becomes 0, anything else becomes
            // 1). The state is then read back from the view model, so the icon shows the stored
            // value. currentQuestionState must be a valid index into questions, and catId
            // must parse as an Int, or the click throws.
            BottomIcons(
                backgroundColor = Color(0xFFE5F0FF),
                iconRes = if (isPinnedState.value?.isPinned == 1) R.drawable.btm_pinned_after else R.drawable.btm_pinned_before,
                iconTint = if (isPinnedState.value?.isPinned != 1) Color.Black else themeColor,
                onClick = {
                    val quizQuestion = questions[currentQuestionState.value]
                    viewModel.pinUnpinQuestion(
                        if (isPinnedState.value?.isPinned == 1) 0 else 1,
                        quizQuestion.quizQuestionId
                    )
                    isPinnedState.value = viewModel.checkIsTheQuestionisPinned(
                        catId.toInt(), questions[currentQuestionState.value].quizQuestionId
                    )
                }
            )

            Spacer(modifier = Modifier.padding(5.dp))
            // When difficultLevel is "1", neither the hint button nor its badge is drawn, so the
            // row holds only the pin and forward icons.
            if (difficultLevel != "1") {

                Box(contentAlignment = Alignment.TopStart) {
                    BottomIcons(
                        backgroundColor = Color(0xFFE5F0FF),
                        iconRes = R.drawable.hint_icon,
                        onClick = {
                            if (difficultLevel != "1") {
                                // The internet check comes before the hint count, so when offline
                                // the checkInternet string is shown even if hints remain.
                                if (checkForInternet(mainActivity)) {
                                    // Each question allows difficultLevel minus 1 hints. For level
                                    // "3" the limit is 2, so the hint opens while hintCountState
                                    // is 0 or 1 and the toast appears at 2. The count is not
                                    // increased here, so whatever reacts to showHintState must
                                    // advance hintCountState.
                                    if (hintCountState.value < difficultLevel.toInt() - 1) {
                                        showHintState.value = true
                                    } else {
                                        Toast.makeText(
                                            mainActivity,
                                            "Already Used Hint For this Question",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                } else {
                                    Toast.makeText(
                                        mainActivity,
                                        mainActivity.resources.getString(R.string.checkInternet),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            } else {
                                Toast.makeText(
                                    mainActivity,
                                    "Hint Not Available For Easy Level",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    )
                    // This small orange circle is drawn at the TopEnd of the enclosing Box, so it
                    // overlaps the top right corner of the hint icon as a badge.
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier
                            .clip(CircleShape)
                            .align(Alignment.TopEnd)
                            .size(17.dp)
                            .background(Color(0xFFF9A602))
                    ) {
                        // The badge shows hints remaining as difficultLevel - 1 - hintCountState.
                        // For example, level "3" with one hint used shows 1. Because
                        // hintCountState.value is read during composition, the badge updates as
                        // soon as the count changes.
                        SharedTextComponent(
                            text = "${difficultLevel.toInt() - 1 - hintCountState.value}",

                            style = TextStyle(
                                color = Color.White,
                                fontWeight = FontWeight.Bold,
                                fontSize = getNonScaledSp(10)
                            )

                        )
                    }

                }
                Spacer(modifier = Modifier.padding(5.dp))
            }
            // The arrow always passes the fixed values -1 and an empty string, so this row
            // supplies no answer of its own. The returned Job is discarded, so the row cannot wait
            // for or cancel the question change.
            BottomIcons(
                backgroundColor = Color(0xFFE5F0FF),
                icon = Icons.AutoMirrored.Filled.ArrowForward,
                onClick = {

                    changeNextQuestion(-1, "")
                }
            )
            Spacer(modifier = Modifier.padding(5.dp))
        }

    }
}
