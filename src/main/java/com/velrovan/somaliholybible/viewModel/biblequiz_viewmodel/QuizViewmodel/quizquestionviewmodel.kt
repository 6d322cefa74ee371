package com.velrovan.somaliholybible.viewModel.biblequiz_viewmodel.QuizViewmodel

import android.app.Application
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.velrovan.somaliholybible.Entity.roomEntity.AppDatabase
import com.velrovan.somaliholybible.Entity.roomEntity.biblequiz_entitys.quizdata.quizquestion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The local quiz questions. allQuestion is snapshot state read by the screens; every change is
 * made there first and then written to Room. The table is filled from the asset quizquestion.tsv
 * (King James Version verses) when it is empty: each verse gives one question per difficulty.
 */
class quizquestionviewmodel(application: Application) : AndroidViewModel(application) {
    private val dao = AppDatabase.getDatabase(application).quizquestionDao()
    val allQuestion = mutableStateListOf<quizquestion>()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            if (dao.getAll().isEmpty()) dao.insertAll(readSeed())
            val rows = dao.getAll()
            withContext(Dispatchers.Main) { allQuestion.addAll(rows) }
        }
    }

    private fun readSeed(): List<quizquestion> {
        val verses = getApplication<Application>().assets.open("quizquestion.tsv").bufferedReader()
            .readLines().filter { it.isNotBlank() && !it.startsWith("#") }.map { it.split("\t") }
        return listOf("1", "2", "3").flatMap { difficulty -> verses.map { difficulty to it } }
            .mapIndexed { index, (difficulty, cols) ->
                quizquestion(index + 1, cols[0].toInt(), cols[1], difficulty, cols[3])
            }
    }

    private fun change(ids: Collection<Int>, transform: (quizquestion) -> quizquestion) {
        val changed = allQuestion.withIndex().filter { it.value.quizQuestionId in ids }
            .map { (index, row) -> transform(row).also { allQuestion[index] = it } }
        viewModelScope.launch(Dispatchers.IO) { dao.update(changed) }
    }

    /** Starts a play of a level: its questions get the level number and lose the last play's answers. */
    fun setQuestionLevel(questionIds: List<Int>, level: Int, startedAt: Long) =
        change(questionIds) { it.copy(level = level, startedAt = startedAt, answerStatus = null, userAnswer = "") }

    fun pinUnpinQuestion(isPinned: Int, quizQuestionId: Int) =
        change(listOf(quizQuestionId)) { it.copy(isPinned = isPinned) }

    fun checkIsTheQuestionisPinned(catId: Int, quizQuestionId: Int): quizquestion? =
        allQuestion.firstOrNull { it.categoryId == catId && it.quizQuestionId == quizQuestionId }

    /** Stores an answer: status 1 right, 0 wrong, -1 skipped, with the blanked verse, options and answers. */
    fun saveAnswer(quizQuestionId: Int, status: Int, userAnswer: String, dashed: Triple<String, String, String>) =
        change(listOf(quizQuestionId)) {
            it.copy(answerStatus = status, userAnswer = userAnswer, question = dashed.first, options = dashed.second, answers = dashed.third)
        }

    /** Marks a played level unlocked, which opens the level after it. */
    fun unlockLevel(questionIds: List<Int>) = change(questionIds) { it.copy(isUnlocked = 1) }

    private fun count(catId: Int, difficulty: String, level: Int, status: Int) =
        allQuestion.count { it.categoryId == catId && it.quiz_level == difficulty && it.level == level && it.answerStatus == status }

    fun getCorrectQuestionCount(catId: Int, difficulty: String, level: Int) = count(catId, difficulty, level, 1)
    fun getisWrongQuestionCount(catId: Int, difficulty: String, level: Int) = count(catId, difficulty, level, 0)
    fun getSkippedQuestionCount(catId: Int, difficulty: String, level: Int) = count(catId, difficulty, level, -1)
}
