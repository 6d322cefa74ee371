package com.velrovan.somaliholybible.view.bibleQuiz.localQuiz.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

// Round icon button: shows the vector icon if given, otherwise the drawable resource.
@Composable
private fun BottomIcons(
    icon: ImageVector?=null,
    backgroundColor: Color,
    iconRes: Int?=null,
    onClick: () -> Unit,
    iconTInt: Color= Color.Black
) {
    Box(
        modifier = Modifier
            .padding(5.dp)
            .clip(CircleShape)
            .background(backgroundColor)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ){
        icon?.let{
            Icon(
                imageVector = it,
                contentDescription = null,
                modifier = Modifier
                    .padding(10.dp)
                    .size(20.dp),
                tint = iconTInt
            )
        }?:iconRes?.let {
            Icon(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier
                    .padding(10.dp)
                    .size(20.dp),
                tint = iconTInt
            )
        }
    }
}


/**
 * Turns a sentence into a fill-in-the-blank quiz. It returns the blanked sentence, the shuffled
 * comma-joined options, and the comma-joined answers in sentence order.
 */
fun withoutCompletedToEndQuiz(
    originalSentence: String,
    difficultLevel: String
): Triple<String,String,String> {
    // The level is the number of blanks, with 4 options. A non-numeric level gives 0 blanks and 0
    // options.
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
    val lowFrequencyWordRegex = Regex("\\b\\w{5,}\\b")


    // Find high-frequency and low-frequency words
    val highFrequencyWords = highFrequencyWordRegex.findAll(originalSentence).map { it.value }.toList()
    val lowFrequencyWords = lowFrequencyWordRegex.findAll(originalSentence).map { it.value }.toList()

    // Pad with short words when there are not enough long words for all options
    val finalListOfData = if (numberOfOption >lowFrequencyWords.size){
        // Example: for "In the beginning God created" with level "1", the long words are beginning
        // and created, and In and the pad the list to 4.
        val second = highFrequencyWords.take(numberOfOption - lowFrequencyWords.size)
        lowFrequencyWords + second
    }
    else lowFrequencyWords

    // Answers are the first long words in sentence order, not random ones.
    val anOptionsFinally = finalListOfData.take(nonEmptyGapNumber)
    // Filtering by value also drops repeats of an answer, so no distractor matches the answer
    // text.
    val falseAnswer = finalListOfData.filter { !anOptionsFinally.contains(it) }.shuffled()
        .take(numberOfOption - nonEmptyGapNumber)

    var ansAndOptions = anOptionsFinally + falseAnswer
    ansAndOptions = ansAndOptions.shuffled()

    val anOptions = finalListOfData.take(nonEmptyGapNumber)

    // Each replaceFirst blanks only the first literal occurrence, so the example becomes "In the
    // ________ God created".
    val updatedSentence = when (nonEmptyGapNumber) {
        1 -> {
            sentence.value.replaceFirst(anOptions[0], "________")
        }

        2 -> {
            originalSentence.replaceFirst(anOptions[0], "________")
                .replaceFirst(if (anOptions.size >= 2) anOptions[1] else "", "________")
        }

        else -> {
            originalSentence.replaceFirst(anOptions[0], "________")
                .replaceFirst(if (anOptions.size >= 2) anOptions[1] else "", "________")
                .replaceFirst(if (anOptions.size >= 3) anOptions[2] else "", "________")
        }
    }

    sentence.value = updatedSentence

    return Triple(sentence.value, ansAndOptions.joinToString(","), anOptionsFinally.joinToString(","))
}
