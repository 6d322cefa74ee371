/*
 * Keeps a full copy of each favourite product's fields, so the favourites list is read only from
 * Room. Rows are keyed by the backend product id.
 */
package com.velrovan.somaliholybible.Entity.roomEntity

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/** A Bible product the user marked as a favourite (the fields of Entity.ApiEntity.product.productData). */
@Entity(tableName = "favourite_products")
data class favouriteProduct(
    @PrimaryKey val id: String,
    val product_name: String,
    val price: String,
    val description: String,
    val images: String,
    val shop_url: String
)

@Dao
interface FavouriteProductDao {
    /**
     * Sorted by product_name as text.
     */
    @Query("SELECT * FROM favourite_products ORDER BY product_name")
    fun all(): Flow<List<favouriteProduct>>

    /**
     * REPLACE means favouring the same id again refreshes the price, images and other fields.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(product: favouriteProduct)

    @Query("DELETE FROM favourite_products WHERE id = :id")
    suspend fun delete(id: String)
}
