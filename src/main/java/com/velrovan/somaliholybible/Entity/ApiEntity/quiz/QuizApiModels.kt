package com.velrovan.somaliholybible.Entity.ApiEntity.quiz

/** A category, group or sub-group of the online quiz. */
data class QuizCategory(val id: String, val name: String)

/** A multiple-choice question of a sub-group's level; answer is one of options. */
data class QuizQuestion(
    val id: String,
    val subcat: String,
    val level: String,
    val question: String,
    val options: List<String>,
    val answer: String,
    val reference: String
)

data class QuizNotification(val id: String, val title: String, val message: String, val date: String)
