/*
 * Room DAO over the seeded Bible text and the chapters marked read. books and verses are one-shot
 * suspend reads, while marks is a Flow that emits again whenever the mark table changes.
 */
package com.velrovan.somaliholybible.Entity.roomEntity

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface BibleDao {
    @Query("SELECT * FROM Book ORDER BY book_num")
    suspend fun books(): List<Book>

    @Query("SELECT * FROM verse WHERE book_num = :book AND chapter_num = :chapter ORDER BY verse_num")
    suspend fun verses(book: Int, chapter: Int): List<verse>

    @Query("SELECT * FROM mark")
    fun marks(): Flow<List<mark>>

    /**
     * IGNORE means marking an already marked chapter keeps the row and raises no error.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertMark(item: mark)

    @Delete
    suspend fun deleteMark(item: mark)
}
