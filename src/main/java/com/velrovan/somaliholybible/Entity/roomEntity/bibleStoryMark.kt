package com.velrovan.somaliholybible.Entity.roomEntity

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/** A Bible story the user marked as read (kind "read") or saved to the story library (kind "saved");
 *  [position] is its place among the stories of category [qid]. */
@Entity(tableName = "bible_story_marks", primaryKeys = ["id", "kind"])
data class bibleStoryMark(val id: String, val kind: String, val qid: String, val position: Int, val title: String)

@Dao
interface BibleStoryMarkDao {
    @Query("SELECT * FROM bible_story_marks WHERE kind = :kind ORDER BY title")
    fun all(kind: String): Flow<List<bibleStoryMark>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(mark: bibleStoryMark)

    @Query("DELETE FROM bible_story_marks WHERE id = :id AND kind = :kind")
    suspend fun delete(id: String, kind: String)
}
