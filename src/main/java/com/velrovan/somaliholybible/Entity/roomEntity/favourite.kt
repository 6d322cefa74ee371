package com.velrovan.somaliholybible.Entity.roomEntity

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.PrimaryKey
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/** A favourite image quote. */
@Entity(tableName = "favourite_images")
data class favourite(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val image_id: String,
    val image_url: String?,
    val time: Long
)

@Dao
interface FavouriteDao {
    /**
     * Newest first, since time is sorted descending.
     */
    @Query("SELECT * FROM favourite_images ORDER BY time DESC")
    fun all(): Flow<List<favourite>>

    @Query("SELECT COUNT(*) > 0 FROM favourite_images WHERE image_id = :imageId")
    suspend fun isFavourite(imageId: String): Boolean

    @Insert
    suspend fun insert(item: favourite)

    @Query("DELETE FROM favourite_images WHERE image_id = :imageId")
    suspend fun delete(imageId: String)
}
