package com.cynerix.event.core.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import dao.EventDao

/**
 * The instance field starts null until getInstance opens the database.
 */
abstract class Adda247EventDatabase: RoomDatabase() {

    abstract fun eventDao(): EventDao

    companion object {

        // Shared database instance
        @JvmField
        var instance: Adda247EventDatabase? = null

        /** The one database, opened on the first call. */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): Adda247EventDatabase =
            instance ?: Room.databaseBuilder(context.applicationContext, Adda247EventDatabase::class.java, "adda_event_db")
                .build().also { instance = it }
    }


}
