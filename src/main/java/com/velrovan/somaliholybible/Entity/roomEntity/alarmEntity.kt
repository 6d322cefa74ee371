/*
 * Stores prayer alarms and gives access to them through AlarmDao. The list is observed as a Flow
 * ordered by time of day, and single alarms are read by id. insert returns the row id, which is
 * the generated one when the alarm's id is 0.
 */
package com.velrovan.somaliholybible.Entity.roomEntity

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

/** A prayer alarm; [days] holds Calendar.DAY_OF_WEEK numbers ("2,4"), empty for an alarm that rings once. */
@Entity(tableName = "alarms")
data class alarmEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val hour: Int,
    val minute: Int,
    val days: String,
    val label: String,
    val enabled: Boolean = true
)

@Dao
interface AlarmDao {
    /**
     * Sorts by hour, then minute, so 6:30 comes before 18:05.
     */
    @Query("SELECT * FROM alarms ORDER BY hour, minute")
    fun all(): Flow<List<alarmEntity>>

    @Query("SELECT * FROM alarms WHERE id = :id")
    suspend fun byId(id: Int): alarmEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(alarm: alarmEntity): Long

    @Update
    suspend fun update(alarm: alarmEntity)

    /**
     * The ids expand into the IN list, so an empty list deletes nothing.
     */
    @Query("DELETE FROM alarms WHERE id IN (:ids)")
    suspend fun delete(ids: List<Int>)
}
