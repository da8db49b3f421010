/*
 * Declares the Room database entry point, exposing one DAO for buffer logs and one for player
 * latency.
 */
package com.cynerix.ivs.db

import app.database.BufferLogDao
import app.database.PlayerLatencyDao
import androidx.room.RoomDatabase

abstract class IVSDatabase : RoomDatabase() {
    abstract fun getBufferLogDao(): BufferLogDao
    abstract fun getPlayerLatencyDao(): PlayerLatencyDao
}
