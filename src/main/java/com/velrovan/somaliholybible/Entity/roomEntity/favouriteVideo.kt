/*
 * Keeps a copy of each favourite video's fields, keyed by the backend video id, so the list can
 * play them without a category fetch.
 */
package com.velrovan.somaliholybible.Entity.roomEntity

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/** A video the user marked as a favourite. */
@Entity(tableName = "favourite_videos")
data class favouriteVideo(
    @PrimaryKey val id: String,
    val category_name: String,
    val video_name: String,
    val video_url: String,
    val videouploadtype: String
)

@Dao
interface FavouriteVideoDao {
    /**
     * Sorted alphabetically by video name.
     */
    @Query("SELECT * FROM favourite_videos ORDER BY video_name")
    fun all(): Flow<List<favouriteVideo>>

    /**
     * REPLACE means favouring a video again overwrites the stored copy.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(video: favouriteVideo)

    @Query("DELETE FROM favourite_videos WHERE id = :id")
    suspend fun delete(id: String)
}
