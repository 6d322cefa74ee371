package com.velrovan.somaliholybible.Entity.roomEntity

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/** The user's note on a calendar day; [date] is "yyyy-MM-dd", one note a day. */
@Entity(tableName = "calendar_notes")
data class calendar_notes(
    @PrimaryKey val date: String,
    val note: String
)

@Dao
interface CalendarNotesDao {
    // month is "yyyy-MM"
    @Query("SELECT * FROM calendar_notes WHERE date LIKE :month || '-%' ORDER BY date")
    fun notesOfMonth(month: String): Flow<List<calendar_notes>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(note: calendar_notes)

    @Query("DELETE FROM calendar_notes WHERE date = :date")
    suspend fun deleteByDate(date: String)
}
