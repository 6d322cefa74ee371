package com.velrovan.somaliholybible.Entity.roomEntity

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.PrimaryKey
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/** A favourite wallpaper. */
@Entity(tableName = "wallpaper_favourites")
data class wallpaper_favourite(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val image_id: String,
    val favourite_imageurl: String?,
    val time: Long
)

@Dao
interface WallpaperFavouriteDao {
    @Query("SELECT * FROM wallpaper_favourites ORDER BY time DESC")
    fun all(): Flow<List<wallpaper_favourite>>

    /**
     * Yields true when at least one row has this image_id.
     */
    @Query("SELECT COUNT(*) > 0 FROM wallpaper_favourites WHERE image_id = :imageId")
    suspend fun isFavourite(imageId: String): Boolean

    /**
     * This is a plain insert with a generated id, so the same image_id can be stored more than
     * once; delete then removes all of its rows.
     */
    @Insert
    suspend fun insert(item: wallpaper_favourite)

    @Query("DELETE FROM wallpaper_favourites WHERE image_id = :imageId")
    suspend fun delete(imageId: String)
}
