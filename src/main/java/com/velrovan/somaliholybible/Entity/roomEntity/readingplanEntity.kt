/*
 * Holds each reading plan the user started, one row per plan_id. Progress is saved by writing the
 * whole row again with new done_days or status.
 */
package com.velrovan.somaliholybible.Entity.roomEntity

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/** A plan the user started: its days done ("1,2"), and whether it is "active" or "completed". */
@Entity(tableName = "reading_plans")
data class readingplanEntity(
    @PrimaryKey val plan_id: String,
    val plan_name: String,
    val image: String,
    val total_days: Int,
    val start_date: String,
    val done_days: String,
    val status: String
)

@Dao
interface ReadingPlanDao {
    /**
     * Sorted by plan name.
     */
    @Query("SELECT * FROM reading_plans ORDER BY plan_name")
    fun all(): Flow<List<readingplanEntity>>

    /**
     * REPLACE is how progress is saved: the new row overwrites the old one for the same plan_id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(plan: readingplanEntity)

    /**
     * Removes the plan and all its progress.
     */
    @Query("DELETE FROM reading_plans WHERE plan_id = :planId")
    suspend fun delete(planId: String)
}
