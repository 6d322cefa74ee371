/*
 * Stores saved churches in Room: savedChurch is one row keyed by its String id, and SavedChurchDao
 * lists, upserts and removes those rows.
 */
package com.velrovan.somaliholybible.Entity.roomEntity

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/** A nearby church the user saved in my library. */
@Entity(tableName = "saved_churches")
data class savedChurch(
    @PrimaryKey val id: String,
    val name: String,
    val address: String,
    val description: String,
    val latitude: Double,
    val longitude: Double
)

@Dao
interface SavedChurchDao {
    /**
     * Emits the whole list again, sorted by name, each time the table changes.
     */
    @Query("SELECT * FROM saved_churches ORDER BY name")
    fun all(): Flow<List<savedChurch>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(church: savedChurch)

    /**
     * Deletes by id alone, so no full row is needed; an unknown id changes nothing.
     */
    @Query("DELETE FROM saved_churches WHERE id = :id")
    suspend fun delete(id: String)
}
