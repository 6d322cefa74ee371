package com.velrovan.somaliholybible.Entity.roomEntity

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query

/** A promo image the backend lists for the app id in POPUP_IMAGE_APPID; [isloaded] once it has shown, so it can show offline. */
@Entity
data class popupimageentity(
    @PrimaryKey val id: Int,
    val image: String,
    val appid: String,
    val link: String,
    val created: String,
    val isloaded: Boolean
)

@Dao
interface PopupImageDao {
    @Query("SELECT COUNT(*) > 0 FROM popupimageentity")
    suspend fun any(): Boolean

    @Query("SELECT * FROM popupimageentity WHERE isloaded = :loaded")
    suspend fun byLoaded(loaded: Boolean): List<popupimageentity>

    @Query("UPDATE popupimageentity SET isloaded = :loaded WHERE id = :id")
    suspend fun setLoaded(loaded: Boolean, id: Int)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(items: List<popupimageentity>)
}
