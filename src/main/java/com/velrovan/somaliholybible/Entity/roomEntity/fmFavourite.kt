/*
 * Keeps favourite FM stations, keyed by the backend station id, with the name and stream URL
 * needed to play them.
 */
package com.velrovan.somaliholybible.Entity.roomEntity

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/** An FM station the user marked as a favourite. */
@Entity(tableName = "fm_favourites")
data class fmFavourite(
    @PrimaryKey val id: String,
    val name: String,
    val stream_url: String
)

@Dao
interface FmFavouriteDao {
    /**
     * Sorted by station name.
     */
    @Query("SELECT * FROM fm_favourites ORDER BY name")
    fun all(): Flow<List<fmFavourite>>

    /**
     * REPLACE means re-adding a station updates its stored name and stream URL.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(station: fmFavourite)

    @Query("DELETE FROM fm_favourites WHERE id = :id")
    suspend fun delete(id: String)
}
