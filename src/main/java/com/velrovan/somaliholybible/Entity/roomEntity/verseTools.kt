/*
 * Holds per-verse user data in Room: bookmarks, notes and highlight colours, each keyed by book,
 * chapter and verse, so a verse has at most one of each. VerseToolsDao reads each table as a Flow
 * in Bible order, upserts and deletes rows, and queries the verse table for text search and
 * positional lookup. Together, verseCount and verseAt let a caller fetch any single verse by its
 * index.
 */
package com.velrovan.somaliholybible.Entity.roomEntity

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/** A bookmarked verse; [title] is its book's name, [text] the verse. */
@Entity(primaryKeys = ["book_num", "chapter_num", "verse_num"])
data class bookmark(val book_num: Int, val chapter_num: Int, val verse_num: Int, val title: String, val text: String)

/** A note written on a verse. */
@Entity(primaryKeys = ["book_num", "chapter_num", "verse_num"])
data class note(val book_num: Int, val chapter_num: Int, val verse_num: Int, val title: String, val text: String, val note: String)

/** A verse's highlight colour ("#RRGGBB"). */
@Entity(primaryKeys = ["book_num", "chapter_num", "verse_num"])
data class versecolor(val book_num: Int, val chapter_num: Int, val verse_num: Int, val title: String, val text: String, val color: String)

@Dao
interface VerseToolsDao {
    @Query("SELECT * FROM bookmark ORDER BY book_num, chapter_num, verse_num")
    fun bookmarks(): Flow<List<bookmark>>

    /**
     * REPLACE overwrites the existing row for the same verse, so saving again updates its title
     * and text.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBookmark(item: bookmark)

    @Delete
    suspend fun deleteBookmark(item: bookmark)

    @Query("SELECT * FROM note ORDER BY book_num, chapter_num, verse_num")
    fun notes(): Flow<List<note>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNote(item: note)

    @Delete
    suspend fun deleteNote(item: note)

    @Query("SELECT * FROM versecolor ORDER BY book_num, chapter_num, verse_num")
    fun colors(): Flow<List<versecolor>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertColor(item: versecolor)

    @Delete
    suspend fun deleteColor(item: versecolor)

    /**
     * This is a substring match on text, so an empty query matches every verse. Any % or _ in the
     * query acts as a LIKE wildcard.
     */
    @Query("SELECT * FROM verse WHERE text LIKE '%' || :query || '%' ORDER BY book_num, chapter_num, verse_num")
    suspend fun search(query: String): List<verse>

    @Query("SELECT COUNT(*) FROM verse")
    suspend fun verseCount(): Int

    /**
     * The index counts from 0 in Bible order. For example, 0 gives the first verse, and an index
     * at or past verseCount() gives null.
     */
    @Query("SELECT * FROM verse ORDER BY book_num, chapter_num, verse_num LIMIT 1 OFFSET :index")
    suspend fun verseAt(index: Int): verse?
}
