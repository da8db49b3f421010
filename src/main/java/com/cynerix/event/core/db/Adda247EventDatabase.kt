package com.cynerix.event.core.db

import androidx.room.RoomDatabase
import dao.EventDao

/**
 * The instance field starts null and nothing here assigns it, so readers must handle null.
 */
abstract class Adda247EventDatabase: RoomDatabase() {

    abstract fun eventDao(): EventDao

    companion object {

        // Shared database instance
        @JvmField
        var instance: Adda247EventDatabase? = null
    }


}
