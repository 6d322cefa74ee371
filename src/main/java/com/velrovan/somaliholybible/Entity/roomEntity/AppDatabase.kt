/*
 * Declares the app's single Room database over all listed entities and exposes one DAO per
 * feature. getDatabase builds it lazily under a lock, once per application context, in the file
 * somaliholybible.db. When that file is first created, Room runs BibleSeed.onCreate, which fills
 * Book and verse from a bundled tab-separated asset, so BibleDao reads find the text already
 * present. Room checks the entity schema against version 1, so changing any listed entity means
 * raising the version.
 */
package com.velrovan.somaliholybible.Entity.roomEntity

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.velrovan.somaliholybible.Entity.roomEntity.biblequiz_entitys.quizdata.quizquestion
import com.velrovan.somaliholybible.Entity.roomEntity.biblequiz_entitys.quizdata.quizquestionDao

/** The app's one Room database. */
@Database(
    entities = [
        Book::class, verse::class, mark::class,
        calendar_notes::class,
        alarmEntity::class,
        quizquestion::class,
        favouriteVideo::class,
        favourite::class,
        wallpaper_favourite::class,
        readingplanEntity::class,
        savedVerse::class,
        bookmark::class, note::class, versecolor::class,
        popupimageentity::class,
        favouriteProduct::class,
        fmFavourite::class,
        bibleStoryMark::class,
        favouriteLaw::class,
        churchEvent::class, savedChurch::class,
    ],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Room generates each body, returning a DAO bound to this database.
     */
    abstract fun bibleDao(): BibleDao
    abstract fun calendarNotesDao(): CalendarNotesDao
    abstract fun alarmDao(): AlarmDao
    abstract fun quizquestionDao(): quizquestionDao
    abstract fun favouriteVideoDao(): FavouriteVideoDao
    abstract fun favouriteDao(): FavouriteDao
    abstract fun wallpaperFavouriteDao(): WallpaperFavouriteDao
    abstract fun readingPlanDao(): ReadingPlanDao
    abstract fun savedVerseDao(): SavedVerseDao
    abstract fun verseToolsDao(): VerseToolsDao
    abstract fun popupImageDao(): PopupImageDao
    abstract fun favouriteProductDao(): FavouriteProductDao
    abstract fun fmFavouriteDao(): FmFavouriteDao
    abstract fun bibleStoryMarkDao(): BibleStoryMarkDao
    abstract fun favouriteLawDao(): FavouriteLawDao
    abstract fun churchEventDao(): ChurchEventDao
    abstract fun savedChurchDao(): SavedChurchDao

    companion object {
        @Volatile
        var INSTANCE: AppDatabase? = null
        /**
         * The application context that the current INSTANCE was built with.
         */
        private var owner: Context? = null

        /** One database per application (a test run starts a new application, and so a new database). */
        @Synchronized
        fun getDatabase(context: Context): AppDatabase {
            // Using the application context keeps the database from holding an Activity, and makes
            // every caller in one process compare equal below.
            val app = context.applicationContext
            // The comparison is by identity, so a different Application object (such as a new test
            // run) gets a fresh database.
            if (INSTANCE == null || owner !== app) {
                // build() does not open the file; Room opens it and runs the callback at the first
                // query.
                INSTANCE = Room.databaseBuilder(app, AppDatabase::class.java, "somaliholybible.db")
                    .addCallback(BibleSeed(app))
                    .build()
                owner = app
            }
            return INSTANCE!!
        }
    }
}

/** Fills the Bible tables on first creation from assets/bible_kjv.txt (KJV, public domain):
 *  "B book_num title chapter_count" and "V book_num chapter verse text" lines, tab-separated. */
private class BibleSeed(private val context: Context) : RoomDatabase.Callback() {
    /**
     * Runs only when the database file does not yet exist. Later opens skip it, so changes to the
     * asset are not loaded into an existing database.
     */
    override fun onCreate(db: SupportSQLiteDatabase) {
        // forEachLine reads one line at a time and closes the reader when it finishes.
        context.assets.open("bible_kjv.txt").bufferedReader().forEachLine { line ->
            val fields = line.split('\t')
            // Lines starting with anything other than "B" or "V" are skipped. For example,
            // "V\t0\t1\t1\t<text>" inserts book 0, chapter 1, verse 1. A short line or a
            // non-numeric number throws, which aborts creation.
            when (fields[0]) {
                "B" -> db.execSQL(
                    "INSERT INTO Book (book_num, title, chapter_count) VALUES (?, ?, ?)",
                    arrayOf(fields[1].toInt(), fields[2], fields[3].toInt())
                )
                "V" -> db.execSQL(
                    "INSERT INTO verse (book_num, chapter_num, verse_num, text) VALUES (?, ?, ?, ?)",
                    arrayOf(fields[1].toInt(), fields[2].toInt(), fields[3].toInt(), fields[4])
                )
            }
        }
    }
}
