/*
 * None of these methods suspend, so callers must run them off the main thread, which Room requires
 * by default.
 */
package com.velrovan.somaliholybible.Entity.roomEntity.biblequiz_entitys.quizdata

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface quizquestionDao {
    @Query("SELECT * FROM quizquestion ORDER BY quizQuestionId")
    fun getAll(): List<quizquestion>

    @Insert
    fun insertAll(questions: List<quizquestion>)

    @Update
    fun update(questions: List<quizquestion>)
}
