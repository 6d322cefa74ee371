package com.velrovan.somaliholybible.Entity.roomEntity

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.velrovan.somaliholybible.Entity.roomEntity.biblequiz_entitys.quizdata.quizquestion
import com.velrovan.somaliholybible.Entity.roomEntity.biblequiz_entitys.quizdata.quizquestionDao

/** The app's one Room database. */
@Database(
    entities = [
        calendar_notes::class,
        alarmEntity::class,
        quizquestion::class,
        favourite::class,
        wallpaper_favourite::class,
    ],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun calendarNotesDao(): CalendarNotesDao
    abstract fun alarmDao(): AlarmDao
    abstract fun quizquestionDao(): quizquestionDao
    abstract fun favouriteDao(): FavouriteDao
    abstract fun wallpaperFavouriteDao(): WallpaperFavouriteDao

    companion object {
        @Volatile
        var INSTANCE: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "somaliholybible.db")
                    .build().also { INSTANCE = it }
            }
    }
}
