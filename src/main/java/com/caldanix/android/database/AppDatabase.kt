/*
 * Provides the app's Room database through thirteen abstract accessors, one per DAO or store type,
 * which Room implements. A companion builds one shared instance on the first request and keeps it
 * for the whole process. getInstance registers the numbered migrations and the destructive
 * fallbacks, so opening the file upgrades or recreates the schema before any DAO runs. The
 * companion also holds a shared executor for work off the calling thread.
 */
package com.caldanix.android.database

import android.content.Context
import androidx.room.RoomDatabase
import androidx.room.Room
import app.download.db.ActivityProgressStore
import app.download.db.ContentItemDao
import app.download.db.ContentProgressStore
import app.download.db.CourseLanguageDao
import app.download.db.DrmLicenceDao
import app.download.db.LibraryDao
import app.download.db.MyLibraryDao
import app.download.db.OfflineContentDao
import app.download.db.RecentCoursesDao
import app.download.db.StatusDao
import app.download.db.TempContentDao
import app.download.db.VideoWatchDao
import app.download.db.WatchTimeDao
import db.migrations.DatabaseMigrations
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

abstract class AppDatabase : RoomDatabase() {
    abstract fun courseDao(): RecentCoursesDao

    abstract fun contentDao(): TempContentDao

    abstract fun videoDao(): WatchTimeDao

    abstract fun progressDao(): VideoWatchDao

    abstract fun accountDao(): LibraryDao

    abstract fun settingsDao(): MyLibraryDao

    abstract fun subjectDao(): ContentItemDao

    abstract fun chapterDao(): CourseLanguageDao

    abstract fun topicDao(): ContentProgressStore

    abstract fun noteDao(): ActivityProgressStore

    abstract fun quizDao(): DrmLicenceDao

    abstract fun bookmarkDao(): OfflineContentDao

    abstract fun historyDao(): StatusDao

    companion object {
        /**
         * Volatile so that a thread reading instance outside the lock sees a fully built database
         * once another thread has published it.
         */
        @Volatile
        private var instance: AppDatabase? = null
        // Fixed pool of four worker threads.

        @JvmField
        val executor: ExecutorService = Executors.newFixedThreadPool(4)

        @JvmStatic
        fun getInstance(context: Context): AppDatabase {
            // This unlocked check skips synchronization once the database exists.
            if (instance == null) {
                synchronized(AppDatabase::class.java) {
                    // The second check inside the lock stops two threads that both passed the
                    // first check from each building a database.
                    if (instance == null) {
                        // The application context keeps the singleton from holding on to an
                        // Activity. Versions 13 to 17 each jump straight to 18, and later versions
                        // step up one at a time: a file at 15 goes 15 to 18, then 18 to 19, and so
                        // on up to 24. A version with no migration path is wiped and recreated
                        // rather than failing to open.
                        instance = Room.databaseBuilder(
                            context.applicationContext,
                            AppDatabase::class.java,
                            "caldaNix_db"
                        ).addMigrations(
                            DatabaseMigrations.MIGRATION_13_18,
                            DatabaseMigrations.MIGRATION_14_18,
                            DatabaseMigrations.MIGRATION_15_18,
                            DatabaseMigrations.MIGRATION_16_18,
                            DatabaseMigrations.MIGRATION_17_18,
                            DatabaseMigrations.MIGRATION_18_19,
                            DatabaseMigrations.MIGRATION_19_20,
                            DatabaseMigrations.MIGRATION_20_21,
                            DatabaseMigrations.MIGRATION_21_22,
                            DatabaseMigrations.MIGRATION_22_23,
                            DatabaseMigrations.MIGRATION_23_24,
                        )
                            // Versions 1 to 12 are recreated instead of migrated.
                            .fallbackToDestructiveMigrationFrom(*IntArray(12) { it + 1 })
                            .fallbackToDestructiveMigration()
                            .build()
                    }
                }
            }
            // This is never null here, because the block above assigns it whenever it was null.
            return instance!!
        }
    }
}
