/*
 * Keeps library verses in Room, one row per book, chapter and verse triple, and SavedVerseDao
 * reads, upserts and deletes them.
 */
package com.velrovan.somaliholybible.Entity.roomEntity

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/** A verse the user saved to the library from the popular verses. */
@Entity(tableName = "saved_verses", primaryKeys = ["book_num", "chapter_num", "verse_num"])
data class savedVerse(
    val book_num: Int,
    val chapter_num: Int,
    val verse_num: Int,
    val bookname: String,
    val text: String
)

@Dao
interface SavedVerseDao {
    /**
     * There is no ORDER BY, so the order of the rows is not defined.
     */
    @Query("SELECT * FROM saved_verses")
    fun all(): Flow<List<savedVerse>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(verse: savedVerse)

    @Delete
    suspend fun delete(verse: savedVerse)
}
