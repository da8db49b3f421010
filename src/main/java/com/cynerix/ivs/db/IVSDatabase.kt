package com.cynerix.ivs.db

import app.database.BufferLogDao
import app.database.PlayerLatencyDao
import app.db.sqlite.Database

/**
 * Declares both DAO accessors; subclasses supply the instances, created once per database.
 */
abstract class IVSDatabase : Database() {
    abstract fun getBufferLogDao(): BufferLogDao
    abstract fun getPlayerLatencyDao(): PlayerLatencyDao
}
