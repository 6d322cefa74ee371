/*
 * The same churchEvent type decodes backend events and is stored as a row of fav_church_events.
 * Favouring an event is therefore a direct insert of the received object.
 */
package com.velrovan.somaliholybible.Entity.roomEntity

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/** A church event as the backend sends it; the ones the user favours are kept in Room. */
@Entity(tableName = "fav_church_events")
data class churchEvent(
    @PrimaryKey val id: String,
    val title: String,
    val description: String,
    val date: String,
    val time: String,
    val place: String,
    val latitude: Double,
    val longitude: Double
)

@Dao
interface ChurchEventDao {
    /**
     * date and time are compared as text, so the order follows their string form.
     */
    @Query("SELECT * FROM fav_church_events ORDER BY date, time")
    fun favourites(): Flow<List<churchEvent>>

    /**
     * REPLACE means favouring the same id again overwrites the stored copy with the newer fields.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(event: churchEvent)

    @Query("DELETE FROM fav_church_events WHERE id = :id")
    suspend fun delete(id: String)
}
