package com.velrovan.somaliholybible.view.bibleQuiz.localQuiz.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.AnnotatedString
import com.google.gson.Gson
import com.velrovan.somaliholybible.Entity.roomEntity.biblequiz_entitys.quizdata.quizquestion
import com.velrovan.somaliholybible.view.readingplans.gridItems
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

// Fills the next placeholder with the next answer word and records its span;
// once every word is placed, submits 0 (wrong) or 1 (right) with the spans as JSON.
private fun trackSelectedWord(
    selectedPairs: SnapshotStateList<Pair<Int, Int>>,
    answerText: List<String>,
    placeholder: String,
    answerCount: Int,
    onSubmit: ((Int, String) -> Job)?,
    answerTextSize: MutableState<String>
) {
    try {
        // Picks the answer word for the next empty slot, so words are placed in answer order. Once
        // all are placed, this index is out of range; the exception is caught below and the call
        // does nothing.
        val selectedWord = answerText[selectedPairs.size]

        // Kotlin's String.replaceFirst treats the placeholder literally, so slots fill left to
        // right. For example, "In ___ was ___" with answers ["the","Word"] becomes "In the was
        // ___".
        val tempWord = answerTextSize.value.replaceFirst(placeholder,selectedWord)
        answerTextSize.value = tempWord

        // Searched after the replacement so the word is present. In the example, indexOf("the") is
        // 3, giving span (3,6).
        val startIndex = answerTextSize.value.indexOf(selectedWord)
        selectedPairs.add(
            Pair(
                startIndex,
                startIndex + selectedWord.length
            )
        )

        if (selectedPairs.size == answerCount) {
            val gson = Gson()
            val selectTextIndexJson = gson.toJson(selectedPairs)
            val selectedAnswer = selectedPairs.map {
                answerTextSize.value.substring(it.first, it.second)
            }
            // List equality checks both order and content. Only an exact match submits 1.
            if (answerText != selectedAnswer) {
                // Starts the Job returned by onSubmit. If the Job is already running, start() has
                // no effect.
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
    view_option: Boolean,
    isPhone: Boolean,
    grid_item: List<String>,
    answerText: MutableState<String>,
    selectedPairs: SnapshotStateList<Pair<Int, Int>>,
    placeholder: String,
    temp: AnnotatedString,
    selectedIndex: MutableIntState,
    answerCount: Int,
    answerText1: List<String>,
    onSubmit: ((Int, String) -> Job)?,
    isFinished: Boolean,
    coroutineScope: CoroutineScope,
    bookName: String,
    optionList: List<String>,
    chapterName: String,
    lazyListScope: LazyListScope
) {
    // One column on phones unless view_option is set, two columns otherwise.
    val gridColumns = if (view_option || !isPhone) 2 else 1

    lazyListScope.gridItems(
        grid_item,
        gridColumns,
        content = wordGridItemContent(
            answerText, selectedPairs, placeholder, temp, selectedIndex,
            answerCount, answerText1, onSubmit, isFinished,
            coroutineScope, bookName, optionList, chapterName,
            view_option = view_option
        )
    )
}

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
