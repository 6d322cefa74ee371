/*
 * Builds the screens and helpers for a fill-in-the-blank verse quiz. The parts are a countdown
 * badge, the question with its grid of word choices, a results popup and a hint card, plus
 * functions that save answers through quizquestionviewmodel. QuestionAndOptionUI splits the verse
 * into long and short words, blanks the first long ones and publishes the blanked sentence,
 * choices and answers into storageDashedQuestion. Each grid tap fills the leftmost blank and
 * records its span in replacedPositions. Once every blank is filled, onAnswer gets 1 or 0 with the
 * spans as JSON. nextQuestionChanger builds such an onAnswer: it saves, advances, and after the
 * last question calls saveEndedQuiz, which uses withoutCompletedToEndQuiz to build the same triple
 * for unanswered questions.
 */
package com.velrovan.somaliholybible.view.bibleQuiz.localQuiz.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velrovan.somaliholybible.R
import com.velrovan.somaliholybible.view.bibleQuiz.remoteQuiz.rememberCountdownTimerState
import com.velrovan.somaliholybible.view.bibleQuiz.remoteQuiz.total_time
import com.velrovan.somaliholybible.view.subscription.SharedTextComponent
import com.velrovan.somaliholybible.view.utils
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.ui.graphics.compositeOver
import com.velrovan.somaliholybible.getNonScaledSp
import com.velrovan.somaliholybible.getScaledSp
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.velrovan.somaliholybible.commonUI.ScreenOreientation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.AnnotatedString
import com.google.gson.Gson
import com.velrovan.somaliholybible.Entity.roomEntity.biblequiz_entitys.quizdata.quizquestion
import com.velrovan.somaliholybible.view.readingplans.gridItems
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.velrovan.somaliholybible.navigation.navigateBack
import com.velrovan.somaliholybible.viewModel.biblequiz_viewmodel.QuizViewmodel.quizquestionviewmodel
import kotlinx.coroutines.launch

// Countdown timer: shows the remaining time as minutes and seconds
// inside a small circular badge with an alarm clock icon.
@Composable
fun TimerView(quizType: String, evaluateResults: () -> Unit) {
    // Only quiz type "1" is timed. For any other value nothing is drawn, no timer state is
    // created, and evaluateResults is not handed to a timer here.
    if (quizType == "1") {
        // The countdown starts from total_time and gets evaluateResults as its finish callback.
        // timeData.value is then read below as the remaining milliseconds.
        val timeData = rememberCountdownTimerState(
            total_time,onCountdownFinished = evaluateResults
        )
        val secondsPerminute = 60L
        val millisecondsPerMinute = secondsPerminute * 1000
        // These work out to 60,000 ms per minute, 3,600,000 ms per hour and 86,400,000 ms per day.
        // The day and hour remainders strip the larger units before minutes and seconds are taken.
        val millisecondsPerHour = secondsPerminute * millisecondsPerMinute
        val millisecondsPerDay = 24 * millisecondsPerHour

        // Calculate minutes and seconds
        val minutes = ((timeData.value % millisecondsPerDay) % millisecondsPerHour / millisecondsPerMinute).toInt()
        // minutes holds whole minutes past the hour (0–59) and seconds holds the leftover seconds,
        // so an hour or more wraps around. For example, 125,000 ms gives minutes = 2 and seconds =
        // 5, shown as "02:05 ".
        val seconds = (((timeData.value % millisecondsPerDay) % millisecondsPerHour) % millisecondsPerMinute / 1000).toInt()

        Row(
            modifier = Modifier
                .clip(CircleShape)
                .background(Color(0xFFE5F0FF))
                .size(80.dp, 40.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.alarmclock),
                contentDescription = null
            )
            // Both fields are zero-padded to two digits and a space follows, so 9 minutes 3
            // seconds reads "09:03 ". String.format uses the default locale here.
            SharedTextComponent(
                text = String.format("%02d:%02d ", minutes, seconds),
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * Fixed-width results panel: a category and level heading, three count cards, then three actions
 * whose clicks go straight to the caller's lambdas. The counts are shown as given, and nothing
 * checks that correct, wrong and skipped add up to totalQuestions.
 */
@Composable
fun EndQuizPopup(
    onClickViewAnswer:()->Unit,
    onBackToLevel: () -> Unit,
    onClickHome: () -> Unit,
    totalQuestions : Int,
    correctCount: Int,
    wrongCount: Int,
    skippedCount: Int,
    dark :Boolean ,
    buttonColor:Color ,
    categoryName :String,
    levelScreen:String
) {

    Column(
        modifier = Modifier
            .width(340.dp)
            .wrapContentHeight()
            .background(Color.White),
       horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Spacer(modifier = Modifier.padding(10.dp))
        Text(text= "$categoryName", fontSize = getNonScaledSp(20), fontWeight = FontWeight.Bold)

        Spacer(modifier = Modifier.padding(10.dp))
        Text(text= "level $levelScreen", fontSize = getNonScaledSp(17), fontWeight = FontWeight.Bold)

        Spacer(modifier = Modifier.padding(10.dp))
        Text(text= "Total Questions : $totalQuestions", fontSize = getNonScaledSp(17))


        Spacer(modifier = Modifier.padding(20.dp))

        // The cards always appear in the order correct, wrong, skipped, each with its own pale
        // background and icon.
        EndStatusCard(primaryText = "Correct Answer" ,count = "$correctCount",color = Color(0xFFCDFFEA), image=R.drawable.quizcorrect)

        EndStatusCard(primaryText = "Wrong Answer",count = "$wrongCount",color= Color(0xFFFFE1E1), image= R.drawable.wronganswer)

        EndStatusCard(primaryText = "Skipped Answer", count = "$skippedCount", color= Color(0xFFFCFFE1), image= R.drawable.quizskip)
        Spacer(modifier = Modifier.padding(20.dp))

        // Lighter tint of the button colour for the "back to level" action
        val backToLevelColor = if (dark) {
            // In dark mode this is 40% black composited over white, a flat grey that ignores
            // buttonColor. In light mode it is buttonColor at 30% alpha flattened onto white, so
            // the button stays opaque.
            Color.Black.copy(0.4f).compositeOver(Color.White)
        } else {
            buttonColor.copy(alpha = 0.3f).compositeOver(Color.White)
        }
        Button(

            onClick = onBackToLevel,
            modifier = Modifier
                .height(45.dp)
                .width(290.dp)

            ,
            colors = ButtonDefaults.buttonColors(backToLevelColor)
        ) {
            Text(
                text = "Back to Level",

                maxLines = 2,
                fontSize = getScaledSp(15),
                fontWeight = FontWeight.Bold,
            )
        }
        Spacer(modifier = Modifier.padding(10.dp))
        // The main action uses the full buttonColor, or solid black in dark mode, so it stands out
        // from the lighter button above it.
        Button(onClick = onClickViewAnswer,
            modifier = Modifier
                .height(45.dp)
                .width(290.dp)
            ,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = if (dark){ Color.Black  }else{ buttonColor }
            ),

            ) {
            Text(text = "View Answers",
                maxLines = 2,
                fontSize = getScaledSp(15),
                fontWeight = FontWeight.Bold,)
        }
        Spacer(modifier = Modifier.padding(10.dp))
        // Home keeps the same pale blue in both themes.
        Button(
            onClick = onClickHome,
            modifier = Modifier
                .height(45.dp)
                .width(290.dp)
            ,
            colors = ButtonDefaults.buttonColors(
                backgroundColor  = Color(0xFFE5EFFF)
            )
        ){
            Text(
                text = "Home",
                fontWeight = FontWeight.Bold,
                maxLines = 2,
                fontSize = getScaledSp(15)
            )
        }
        Spacer(modifier = Modifier.padding(10.dp))
    }

}

/*
 * A card with a primary text, a count and an icon laid out in a row.
 */
@Composable
fun EndStatusCard(
    primaryText:String,
    count:String,
    color: Color,
    textSize: Int = 20,
    image: Int = R.drawable.check,
    ) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp)
            .clip(RoundedCornerShape(5.dp))
            .background(color),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Weight 1f lets the label take all free width, which pushes the count and icon to the end
        // of the row. textSize sets the label and the count alike.
        SharedTextComponent(
            text = primaryText,
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 14.dp).weight(1f),
            style = TextStyle(
                fontSize = getNonScaledSp(textSize),
                fontWeight = FontWeight.Medium,
            )
        )
        Text(text =count, style = TextStyle(
            fontSize = getNonScaledSp(textSize),
            fontWeight = FontWeight.Medium,
        ))
        Spacer(Modifier.padding(4.dp))
        Image(painter = painterResource(id = image), contentDescription = null, modifier = Modifier.size(19.dp))
        Spacer(Modifier.padding(4.dp))
    }
}

// Hint panel with a close icon, a title, a short note and a watch-ad button.
@Composable
fun ShowHintUI(
    onClick: () -> Unit = {},
    onWatchAd: () -> Unit = {}
) {
    // A fixed 250 by 200 dp card. The clip comes before the background, so the white fill gets the
    // rounded corners.
    Column (
        modifier = Modifier.clip(RoundedCornerShape(8.dp)).then(Modifier.size(250.dp,200.dp)).background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(modifier = Modifier.fillMaxWidth().padding(5.dp), contentAlignment = Alignment.TopStart) {
            // align(CenterEnd) overrides the box's TopStart alignment and puts the icon at the
            // right edge. Tapping it calls onClick, which defaults to doing nothing.
            Icon(
                painter = painterResource(id = R.drawable.close),
                contentDescription = null,
                modifier = Modifier.clickable { onClick() }
                    .rotate(45f)
                    .align(Alignment.CenterEnd),
                tint = Color.LightGray
            )

        }
        // Fills the rest of the card and spaces the title, note and button evenly down it.
        Column(
            modifier = Modifier.fillMaxWidth().fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            SharedTextComponent(
                text = "Show Hint",
                fontWeight = FontWeight.Bold,
                fontSize = getNonScaledSp(size = 20)
            )

            SharedTextComponent(
                text = "Watch this ad to reveal a secret tip",
                modifier = Modifier.width(180.dp),
                textAlign = TextAlign.Center,
                color = Color.Gray,
                fontSize = getNonScaledSp(size = utils.text_size_16)
            )

            // clickable is applied before clip, so the tap area is the full rectangular bounds
            // rather than only the circle. onWatchAd defaults to a no-op.
            Box(
                modifier = Modifier
                    .clickable { onWatchAd() }
                    .clip(CircleShape)
                    .background(color = Color(0xFF0047BA))
            ) {
                SharedTextComponent(
                    text = "Watch ADS",
                    modifier = Modifier.padding(10.dp),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = (Color.White),
                        fontSize = getNonScaledSp(size = utils.text_size_16),
                        fontWeight = FontWeight.Bold
                    ),
                )
            }
        }
    }
}

// Round icon button: shows the vector icon if given, otherwise the drawable resource.
@Composable
fun BottomIcons(
    icon: ImageVector?=null,
    backgroundColor: Color,
    iconRes: Int?=null,
    onClick: () -> Unit,
    iconTint: Color= Color.Black
) {
    // The padding sits outside the clip, so the 5 dp margin is neither part of the circle nor of
    // its tap area.
    Box(
        modifier = Modifier
            .padding(5.dp)
            .clip(CircleShape)
            .background(backgroundColor)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ){
        // icon?.let yields Unit when an icon is present, so the Elvis branch runs only when icon
        // is null. With both icon and iconRes null, the box gets no content.
        icon?.let{
            Icon(
                imageVector = it,
                contentDescription = null,
                modifier = Modifier
                    .padding(10.dp)
                    .size(20.dp),
                tint = iconTint
            )
        }?:iconRes?.let {
            Icon(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier
                    .padding(10.dp)
                    .size(20.dp),
                tint = iconTint
            )
        }
    }
}


/**
 * Builds the same triple as QuestionAndOptionUI (blanked sentence, comma-joined options,
 * comma-joined answers) without composition, so saveEndedQuiz can store questions never shown.
 * Example: "In the beginning God created the heaven" at level "2" has long words beginning,
 * created and heaven, padded with In. The answers are beginning and created, the other two become
 * options, and the sentence becomes "In the ________ God ________ the heaven".
 */
fun withoutCompletedToEndQuiz(
    originalSentence: String,
    difficultLevel: String
): Triple<String,String,String> {
    // The level string gives the number of blanks, and four options are offered. A level that is
    // not an integer, including an empty string, gives 0 blanks and 0 options.
    val difficultyAndAnsOption = try {
        difficultLevel.toInt() to 4
    } catch (e: Exception) {
        0 to 0
    }
    val nonEmptyGapNumber = difficultyAndAnsOption.first
    val numberOfOption = difficultyAndAnsOption.second
    val sentence = mutableStateOf(originalSentence)

    // Define regex patterns
    val highFrequencyWordRegex = Regex("\\b\\w{1,4}\\b")
    // Without the Unicode flag, \w covers only ASCII letters, digits and underscore. An apostrophe
    // or accented letter therefore ends a word, and numbers count as words.
    val lowFrequencyWordRegex = Regex("\\b\\w{5,}\\b")


    // Find high-frequency and low-frequency words
    val highFrequencyWords = highFrequencyWordRegex.findAll(originalSentence).map { it.value }.toList()
    val lowFrequencyWords = lowFrequencyWordRegex.findAll(originalSentence).map { it.value }.toList()

    // Pad with short words when there are not enough long words for all options
    val candidateWords = if (numberOfOption >lowFrequencyWords.size){
        // Short words are taken in sentence order, just enough to raise the candidates to four. If
        // the verse has too few words overall, the list stays shorter.
        val second = highFrequencyWords.take(numberOfOption - lowFrequencyWords.size)
        lowFrequencyWords + second
    }
    else lowFrequencyWords

    val answers = candidateWords.take(nonEmptyGapNumber)
    // Every copy of an answer word is filtered out, so a verse that repeats a long answer word can
    // yield fewer than four options.
    val wrongOptions = candidateWords.filter { !answers.contains(it) }.shuffled()
        .take(numberOfOption - nonEmptyGapNumber)

    var options = answers + wrongOptions
    // Shuffling the combined list keeps the answers from sitting first.
    options = options.shuffled()

    // These are the same words as answers, in sentence order, so the blanks run left to right in
    // the order the answers list them.
    val blankWords = candidateWords.take(nonEmptyGapNumber)

    val updatedSentence = when (nonEmptyGapNumber) {
        1 -> {
            // replaceFirst with a String argument matches literally, not as a regex. It replaces
            // the first occurrence anywhere, which can be inside a longer word.
            sentence.value.replaceFirst(blankWords[0], "________")
        }

        2 -> {
            originalSentence.replaceFirst(blankWords[0], "________")
                .replaceFirst(if (blankWords.size >= 2) blankWords[1] else "", "________")
        }

        else -> {
            originalSentence.replaceFirst(blankWords[0], "________")
                .replaceFirst(if (blankWords.size >= 2) blankWords[1] else "", "________")
                .replaceFirst(if (blankWords.size >= 3) blankWords[2] else "", "________")
        }
    }

    sentence.value = updatedSentence

    // nextQuestionChanger saves the same triple shape from storageDashedQuestion, so answered and
    // skipped questions are stored in one format.
    return Triple(sentence.value, options.joinToString(","), answers.joinToString(","))
}

/**
 * The word split is recomputed on each recomposition. The sentence, choices and filled spans are
 * remembered per index, so a new question resets them while recompositions of the same question
 * keep the user's progress.
 */
@Composable
fun QuestionAndOptionUI(
     originalSentence: String,
     index:Int,
     difficultLevel:String,
    onAnswer: ((Int, String) -> Job)? = null,
    storageDashedQuestion: MutableState<Triple<String, String, String>>,
    fillNextBlankState: MutableState<(() -> Unit)>? = null,
    isFinished: Boolean = false,
    coroutineScope: CoroutineScope,
    isPhone: Boolean
) {


    val context = LocalContext.current
    // Difficulty is the number of blanks; four answer choices are offered
    val (difficulty, maxOptions) = try {

        difficultLevel.toInt() to 4


    } catch (e: Exception) {
        0 to 0
    }
    val isLandscape = ScreenOreientation(context)

    // Keyed on index only, so a different originalSentence under the same index keeps the old
    // sentence state.
    val sentenceState=  remember(index){ mutableStateOf(originalSentence) }
    val threshold = 4
// Words of 1–threshold letters (\w = [A-Za-z0-9_])
    val shortWordRegex = Regex("""\b\w{1,$threshold}\b""")
    var shortWords = shortWordRegex.findAll(originalSentence)
        .map { it.value }
        .toList()


// Words longer than threshold letters
    val longWordRegex = Regex("""\b\w{${threshold + 1},}\b""")
    var longWords = longWordRegex.findAll(originalSentence)
        .map { it.value }
        .toList()
    // The padding follows the same rule as withoutCompletedToEndQuiz, so both produce the same
    // blanks and answers for a verse.
    if (maxOptions> longWords.size){
       try {
           shortWords = shortWords.take(maxOptions - longWords.size)

       }catch (_:Exception){}
       longWords+= shortWords
    }
    // Pick the words to blank out based on difficulty
    val dashedWords = longWords.take(difficulty)

    val dashedOptions = longWords.filter { it !in dashedWords }

    // Build the shuffled answer choices
    val perDashChoices = remember(index) { ((dashedOptions.shuffled().take(maxOptions - difficulty) + dashedWords).shuffled()) }


    // Track replaced positions as start-end pairs
    val replacedPositions = remember(index) { mutableStateListOf<Pair<Int, Int>>() }

    // Handed to the caller through fillNextBlankState so the blanks can be filled from outside
    // this composable.
    val fillNextBlank: () -> Unit = remember(replacedPositions, dashedWords, sentenceState, difficulty, onAnswer) {
        {
            trackSelectedWord(
                    replacedPositions, dashedWords, "________", difficulty, onAnswer,sentenceState)
        } }

    // Dash out the answer words and store the question, choices and answers



    LaunchedEffect(index) {

        val replacedSentence = when (difficulty) {
            1 -> {
                // Only first word dashed
                val firstWord = dashedWords[0]
                // sentenceState still holds the unmodified verse here, because it was freshly
                // remembered for this index, so this matches the other branches' use of
                // originalSentence.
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

        // Stored before any answer, so nextQuestionChanger can save the blanked form together with
        // the user's result.
        storageDashedQuestion.value= Triple(sentenceState.value, perDashChoices.joinToString(","), dashedWords.joinToString(","))
        fillNextBlankState?.value=(fillNextBlank)

    }
    var annotatedQuestion = sentenceState.value
    val annotatedString = buildAnnotatedString {
        append(annotatedQuestion)
        // Spans stay valid because blanks fill left to right, and each replacement changes length
        // only to the right of earlier spans. Example: with two blanks, the first fill is
        // underlined black. After the second fill, each word turns green if it equals dashedWords
        // at its position and red otherwise.
        replacedPositions.forEachIndexed { idx, (start, end) ->

            val answerWord = dashedWords[idx]

            val filledWord = annotatedQuestion.substring(start, end)
            val colorSelector = when{ answerWord==filledWord   -> Color(0xFF74935F) else -> Color(0xFFFF9999)}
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
            val selectedIndices = remember(index) { mutableIntStateOf(-1) }

            // The choices grid gets the same sentence state and span list as the text above, so a
            // tap in the grid re-renders the underlined question.
            LazyColumn(

                content = { buildWordGrid(
                    isLandscape,
                    isPhone,
                    perDashChoices,
                    sentenceState,
                    replacedPositions,
                    difficultLevel,
                    annotatedString,
                    selectedIndices,
                    difficulty,
                    dashedWords,
                    onAnswer,
                    isFinished,
                    coroutineScope,
                    originalSentence,
                    dashedWords,
                    "________", this
                ) }
            )




        }
    }
}

// Fills the next placeholder with the next answer word and records its span;
// once every word is placed, submits 0 (wrong) or 1 (right) with the spans as JSON.
private fun trackSelectedWord(
    selectedPairs: SnapshotStateList<Pair<Int, Int>>,
    answerText: List<String>,
    placeholder: String,
    answerCount: Int,
    onSubmit: ((Int, String) -> Job)?,
    sentenceState: MutableState<String>
) {
    // A call made after every blank is filled fails at the lookup below, before any state changes,
    // and the error is only printed.
    try {
        // The next answer is chosen by how many blanks are already filled, so the words go in
        // answer order.
        val selectedWord = answerText[selectedPairs.size]

        val tempWord = sentenceState.value.replaceFirst(placeholder,selectedWord)
        sentenceState.value = tempWord

        val startIndex = sentenceState.value.indexOf(selectedWord)
        selectedPairs.add(
            Pair(
                startIndex,
                startIndex + selectedWord.length
            )
        )

        if (selectedPairs.size == answerCount) {
            val gson = Gson()
            // Gson writes each pair as an object with first and second fields, for example
            // [{"first":7,"second":16}].
            val selectTextIndexJson = gson.toJson(selectedPairs)
            val selectedAnswer = selectedPairs.map {
                sentenceState.value.substring(it.first, it.second)
            }
            // List equality compares word by word in order, so the right words in the wrong blanks
            // count as wrong.
            if (answerText != selectedAnswer) {
                onSubmit?.invoke(0, selectTextIndexJson)?.start()
            } else if (selectedPairs.size == answerCount) {
                onSubmit?.invoke(1, selectTextIndexJson)?.start()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

private fun buildWordGrid(
    isLandscape: Boolean,
    isPhone: Boolean,
    options: List<String>,
    sentenceState: MutableState<String>,
    selectedPairs: SnapshotStateList<Pair<Int, Int>>,
    difficultLevel: String,
    annotated: AnnotatedString,
    selectedIndex: MutableIntState,
    answerCount: Int,
    answers: List<String>,
    onSubmit: ((Int, String) -> Job)?,
    isFinished: Boolean,
    coroutineScope: CoroutineScope,
    originalSentence: String,
    dashedWords: List<String>,
    placeholder: String,
    lazyListScope: LazyListScope
) {
    // One column on phones unless isLandscape is set, two columns otherwise.
    val gridColumns = if (isLandscape || !isPhone) 2 else 1

    // gridItems lays the options out in rows of gridColumns. Each cell is built by
    // wordGridItemContent with the shared sentence and span state.
    lazyListScope.gridItems(
        options,
        gridColumns,
        itemContent = wordGridItemContent(
            sentenceState, selectedPairs, difficultLevel, annotated, selectedIndex,
            answerCount, answers, onSubmit, isFinished,
            coroutineScope, originalSentence, dashedWords, placeholder,
            isLandscape = isLandscape
        )
    )
}

/**
 * These are thin accessors over Compose state holders. Reading the value inside a composable
 * subscribes it to later changes.
 */
private fun getStringValue(holder: MutableState<String>): String {
    return holder.value
}

private fun getIntValue(holder: MutableIntState): Int {
    return holder.intValue
}

private fun setQuizQuestion(holder: MutableState<quizquestion?>, value: quizquestion) {
    holder.value = value
}

private fun setStringValue(holder: MutableState<String>, value: String) {
    holder.value = value
}

private fun setIntValue(holder: MutableIntState, value: Int) {
    holder.intValue = value
}

// One option of the word grid: a tap puts the word into the next blank; when every blank is filled
// the answer is submitted, 1 when the words equal the answers in order, else 0, with the spans as JSON.
fun wordGridItemContent(
    sentenceState: MutableState<String>,
    replacedPositions: SnapshotStateList<Pair<Int, Int>>,
    difficultLevel: String,
    annotated: AnnotatedString,
    selectedIndex: MutableIntState,
    difficulty: Int,
    answers: List<String>,
    onAnswer: ((Int, String) -> Job)?,
    isFinished: Boolean,
    coroutineScope: CoroutineScope,
    originalSentence: String,
    dashedWords: List<String>,
    placeholder: String,
    isLandscape: Boolean
): @Composable (String) -> Unit = { option ->
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(5.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Color(0xFFE5F0FF))
            .clickable(enabled = !isFinished) {
                // indexOf returns -1 once every blank is filled, so later taps do nothing.
                // Example: in "In the ________ God ________ the heaven", tapping beginning finds
                // start 7 and records (7, 16). Tapping created next records (21, 28).
                val start = sentenceState.value.indexOf(placeholder)
                if (start >= 0) {
                    sentenceState.value = sentenceState.value.replaceFirst(placeholder, option)
                    replacedPositions.add(Pair(start, start + option.length))
                    // The answer is submitted once, on the tap that fills the last blank. If
                    // onAnswer is null, nothing is sent.
                    if (replacedPositions.size == difficulty) {
                        val selected = replacedPositions.map { sentenceState.value.substring(it.first, it.second) }
                        onAnswer?.invoke(if (selected == answers) 1 else 0, Gson().toJson(replacedPositions))?.start()
                    }
                }
            }
            .padding(12.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(text = option, fontSize = 18.sp)
    }
}

// Stores the answer of the question on screen (the first of the level without one), then shows the
// next question, or after the last one saves the level and opens the result.
fun nextQuestionChanger(
    viewModel: quizquestionviewmodel,
    catid: String,
    difficultLevel: String,
    quizLevel: String,
    list: List<quizquestion>,
    storageDashedQuestion: MutableState<Triple<String, String, String>>,
    setCurrentQuestion: (Int) -> Unit,
    setOpenQuizResult: (Boolean) -> Unit
): (Int, String) -> Job = { status, userAnswer ->
    viewModel.viewModelScope.launch {
        // Picks the first question in the list whose stored record is missing or has no
        // answerStatus, and treats it as the one on screen.
        val index = list.indexOfFirst { viewModel.checkIsTheQuestionisPinned(it.categoryId, it.quizQuestionId)?.answerStatus == null }
        // When every question already has a status, nothing is saved and the screen does not
        // change.
        if (index >= 0) {
            // Stores the result, the JSON spans and the current question triple held in
            // storageDashedQuestion.
            viewModel.saveAnswer(list[index].quizQuestionId, status, userAnswer, storageDashedQuestion.value)
            if (index + 1 < list.size) {
                setCurrentQuestion(index + 1)
            } else {
                // Passing list.size makes drop return an empty list, so no question is marked
                // skipped here and only the level unlock runs.
                saveEndedQuiz(viewModel, catid, difficultLevel, quizLevel, list, list.size)
                setOpenQuizResult(true)
            }
        }
    }
}

// Ends the play: questions from currentQuestion on that have no answer count as skipped (their
// blanks made by withoutCompletedToEndQuiz), and the level is unlocked so the next one opens.
fun saveEndedQuiz(
    viewModel: quizquestionviewmodel,
    catid: String,
    difficultLevel: String,
    quizLevel: String,
    list: List<quizquestion>,
    currentQuestion: Int
) {
    // Example: with ten questions and currentQuestion 3, the questions at indices 3 to 9 are
    // checked. Each one without a status is saved with status -1 and an empty answer.
    list.drop(currentQuestion).forEach { question ->
        if (viewModel.checkIsTheQuestionisPinned(question.categoryId, question.quizQuestionId)?.answerStatus == null) {
            viewModel.saveAnswer(question.quizQuestionId, -1, "", withoutCompletedToEndQuiz(question.verse, difficultLevel))
        }
    }
    // Called with every question id in the list, whether answered or skipped.
    viewModel.unlockLevel(list.map { it.quizQuestionId })
}

// Confirmed end of the quiz: save it, then leave the test screen.
fun confirmTestEnd(endQuizUI: (() -> Unit) -> Unit, navController: NavHostController) {
    // The back navigation is wrapped in a callback, so it runs only if and when endQuizUI invokes
    // it.
    endQuizUI { navigateBack(navController) }
}
