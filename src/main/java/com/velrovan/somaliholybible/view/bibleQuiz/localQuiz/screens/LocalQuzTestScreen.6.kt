package com.velrovan.somaliholybible.view.bibleQuiz.localQuiz.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velrovan.somaliholybible.commonUI.ScreenOreientation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Shows one sentence as a fill-in-the-blank question whose blanks are chosen from its longest
 * words; state keyed on index resets when the question changes.
 */
@Composable
fun QuestionAndOptionUI(
     originalSentence: String,
     index:Int,
     difficultLevel:String,
    onAnswer: ((Int, String) -> Job)? = null,
    storageDashedQuestion: MutableState<Triple<String, String, String>>,
    autoValueassignState: MutableState<(() -> Unit)>? = null,
    isChecked: Boolean = false,
    coroutineScope: CoroutineScope,
    isFinished: Boolean
) {


    val context = LocalContext.current
    // Difficulty is the number of blanks; four answer choices are offered
    val (difficulty, maxOptions) = try {

        // A non-numeric level throws here and falls back to zero blanks and zero choices.
        difficultLevel.toInt() to 4


    } catch (e: Exception) {
        0 to 0
    }
    val screenOreientation = ScreenOreientation(context)

    val sentenceState=  remember(index){ mutableStateOf(originalSentence) }
    val threshold = 4
// Words of 1–threshold letters (\w = [A-Za-z0-9_])
    val regex1 = Regex("""\b\w{1,$threshold}\b""")
    var words1 = regex1.findAll(originalSentence)
        .map { it.value }
        .toList()


// Words longer than threshold letters
    val regex2 = Regex("""\b\w{${threshold + 1},}\b""")
    var words2 = regex2.findAll(originalSentence)
        .map { it.value }
        .toList()
    // Fewer than four long words: short words are appended so there are enough candidates. For
    // example, two long words get two short ones added.
    if (maxOptions> words2.size){
       try {
           words1 = words1.take(maxOptions - words2.size)

       }catch (_:Exception){}
       words2+= words1
    }
    // Pick the words to blank out based on difficulty
    val dashedWords = words2.take(difficulty)

    // Choices exclude every copy of a blanked word, so a repeated answer word never shows up as a
    // distractor.
    val dashedOptions = words2.filter { it !in dashedWords }

    // Build the shuffled answer choices
    val perDashChoices = remember(index) { ((dashedOptions.shuffled().take(maxOptions - difficulty) + dashedWords).shuffled()) }


    // Track replaced positions as start-end pairs
    val replacedPositions = remember(index) { mutableStateListOf<Pair<Int, Int>>() }

    // Handed to the caller through autoValueassignState so the blanks can be filled from outside
    // this composable.
    val replaceDashWordsedBuilder: () -> Unit = remember(replacedPositions, dashedWords, sentenceState, difficulty, onAnswer) {
        {
            autoAssignDashWords(
                    replacedPositions, dashedWords, "________", difficulty, onAnswer,sentenceState)
        } }

    // Dash out the answer words and store the question, choices and answers



    LaunchedEffect(index) {

        val replacedSentence = when (difficulty) {
            1 -> {
                // Only first word dashed
                val firstWord = dashedWords[0]
                // Level 1 reads sentenceState while the others read originalSentence; both hold
                // the unblanked text here because the state was just recreated for this index.
                sentenceState.value.replaceFirst(firstWord, "________")
            }
            2 -> {
                // Only first two words dashed
                val firstWord = dashedWords[0]
                val secondWord = if (dashedWords.size >= 2) dashedWords[1] else ""
                originalSentence
                    .replaceFirst(firstWord, "________")
                    .replaceFirst(secondWord, "________")
            }
            else -> {
                // Only first three words dashed
                val firstWord = dashedWords[0]
                val secondWord = if (dashedWords.size >= 2) dashedWords[1] else ""
                val thirdWord = if (dashedWords.size >= 3) dashedWords[2] else ""
                originalSentence
                    .replaceFirst(firstWord, "________")
                    .replaceFirst(secondWord, "________")
                    .replaceFirst(thirdWord, "________")
            }
        }
        sentenceState.value = replacedSentence

        // Stores the blanked question, the comma-joined choices and the comma-joined answers in
        // blanking order.
        storageDashedQuestion.value= Triple(sentenceState.value, perDashChoices.joinToString(","), dashedWords.joinToString(","))
        autoValueassignState?.value=(replaceDashWordsedBuilder)

    }
    var annotatedQuestion = sentenceState.value
    val annotatedString = buildAnnotatedString {
        append(annotatedQuestion)
        // The idx-th filled range is checked against dashedWords[idx], so blanks must be filled in
        // the same order they were made. Ranges index into the current sentenceState text.
        replacedPositions.forEachIndexed { idx, (start, end) ->

            val answerdWord = dashedWords[idx]

            val originalWord = annotatedQuestion.substring(start, end)
            val colorSelector = when{ answerdWord==originalWord   -> Color(0xFF74935F) else -> Color(0xFFFF9999)}
            // Right/wrong colours appear only once every blank is filled; until then filled words
            // stay black and underlined.
            val chosenColor=  when { replacedPositions.size==difficulty  -> colorSelector
                else -> Color.Black}
            addStyle(
                SpanStyle(
                    color = chosenColor,
                    textDecoration = TextDecoration.Underline
                ),
                start,
                end
            )
        }
    }

    // Render the question and answer UI
    Column(
        modifier = Modifier.padding(10.dp),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(9.dp))
                .verticalScroll(rememberScrollState())
                .height(200.dp)
                .fillMaxWidth()
                .background(Color(0xFFE3EEFF)),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = annotatedString,
                modifier = Modifier.padding(10.dp),
                fontSize = 20.sp,
                lineHeight = 30.sp
            )
        }
        Spacer(modifier = Modifier.padding(10.dp))

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // -1 means no option selected; it resets for each new question.
            val selectedIndices = remember(index) { mutableIntStateOf(-1) }

            LazyColumn(

                content = questionOptionsContent(
                    screenOreientation,
                    isFinished,
                    perDashChoices,
                    sentenceState,
                    replacedPositions,
                    difficultLevel,
                    annotatedString,
                    selectedIndices,
                    difficulty,
                    dashedWords,
                    onAnswer,
                    isChecked,
                    coroutineScope,
                    originalSentence,
                    dashedWords,
                    "________"
                )
            )




        }
    }
}
