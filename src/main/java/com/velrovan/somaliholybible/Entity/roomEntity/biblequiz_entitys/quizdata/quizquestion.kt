package com.velrovan.somaliholybible.Entity.roomEntity.biblequiz_entitys.quizdata

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One fill-in-the-blank question of the local quiz: a verse of a category at a difficulty
 * ("1", "2", "3" blanks). level is the 1-based level it was last played in; question, options and
 * answers hold the blanked verse, the shown words and the right words (comma-joined);
 * answerStatus is 1 right, 0 wrong, -1 skipped, null not answered in the current play.
 */
@Entity(tableName = "quizquestion")
data class quizquestion(
    @PrimaryKey val quizQuestionId: Int,
    val categoryId: Int,
    val categoryName: String,
    val quiz_level: String,
    val verse: String,
    val level: Int = 0,
    val isUnlocked: Int = 0,
    val isPinned: Int = 0,
    val question: String = "",
    val options: String = "",
    val answers: String = "",
    val userAnswer: String = "",
    val answerStatus: Int? = null,
    val startedAt: Long = 0
)
