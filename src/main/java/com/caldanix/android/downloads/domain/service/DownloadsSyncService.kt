package com.caldanix.android.downloads.domain.service

import android.content.Intent
import android.os.Binder
import android.os.IBinder
import app.download.migration.DownloadMigrator
import app.download.migration.MigrateAndStopTask
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Bound by SyncVideoInitaliser while the old downloads are not yet migrated; it moves them to the
 * library tables and then stops itself.
 */
@AndroidEntryPoint
class DownloadsSyncService : Hilt_DownloadsSyncService() {
    @Inject
    lateinit var downloadMigrator: DownloadMigrator

    /** Hands the bound client this service. */
    class LocalBinder(val downloadsService: DownloadsSyncService?) : Binder()

    private val binder = LocalBinder(this)

    override fun onBind(intent: Intent): IBinder = binder

    suspend fun migrateAndStop() {
        MigrateAndStopTask(this).run()
    }
}
