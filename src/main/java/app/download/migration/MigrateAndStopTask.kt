package app.download.migration

import com.caldanix.android.downloads.domain.service.DownloadsSyncService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MigrateAndStopTask(private val service: DownloadsSyncService) {

    // Runs the downloads migration, then stops the service on the main thread
    suspend fun run() {
        service.downloadMigrator.migrateIfNeeded()
        // Reached only after migrateIfNeeded returns; if it throws, the service is not stopped.
        withContext(Dispatchers.Main) {
            service.stopSelf()
        }

    }
}
