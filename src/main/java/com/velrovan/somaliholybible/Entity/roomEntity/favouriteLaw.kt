/*
 * Stores favourite church laws, keyed by the law text itself, so each text is stored at most once.
 */
package com.velrovan.somaliholybible.Entity.roomEntity

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/** A church law the user marked as a favourite. */
@Entity(tableName = "favourite_laws")
data class favouriteLaw(
    @PrimaryKey val law: String,
    val category: String
)

@Dao
interface FavouriteLawDao {
    @Query("SELECT * FROM favourite_laws ORDER BY category, law")
    fun all(): Flow<List<favouriteLaw>>

    /**
     * REPLACE means re-adding a law that is already stored only updates its category.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(law: favouriteLaw)

    /**
     * Deletion needs the exact stored text.
     */
    @Query("DELETE FROM favourite_laws WHERE law = :law")
    suspend fun delete(law: String)
}
