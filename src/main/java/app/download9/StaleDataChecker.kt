package app.download9

import app.utils.AppUtils
import app.download8.ContentRepository
import app.download8.ContentRepositoryImpl

/**
 * STALE DATA CHECKER - Checks if data needs syncing
 */
class StaleDataChecker(
    repo: ContentRepositoryImpl
) {
    private val repository: ContentRepository = repo

    /**
     * Check if data is stale (expired and needs sync)
     */
    fun isDataStale(): Boolean {
        // Whole days since the stamp, at 86,400,000 ms a day, truncated; a missing stamp reads as
        // 0.
        val staleDays = (System.currentTimeMillis() -
                repository.prefManager.prefs.getLong(
                    "last_download_expiration_time_stamp", 0
                )) / (1000 * 60 * 60 * 24).toLong()

        // Only at 2 or more whole days is the sync timestamp checked.
        if (staleDays > 1) {
            return AppUtils.checkForStaleData(
                repository.prefManager.prefs.getLong("last_library_synced_timestamp", 0L)
            )
        }
        return false
    }
}
