package app.download9

import app.download8.ContentRepository
import app.download8.ContentRepositoryImpl
import java.util.concurrent.TimeUnit

/**
 * SYNC AGE CHECKER - Checks how old the last sync is
 */
class SyncAgeChecker(
    repo: ContentRepositoryImpl
) {
    private val repository: ContentRepository = repo

    /**
     * Check how many days since last sync
     */
    fun daysSinceLastSync(): Int {
        // A missing timestamp reads as 0, so the result counts days since the epoch.
        val lastSyncedTimeStamp = repository.prefManager.prefs.getLong(
            "last_library_synced_timestamp", 0L
        )
        // toDays truncates: 47 hours gives 1.
        return TimeUnit.MILLISECONDS.toDays(
            System.currentTimeMillis() - lastSyncedTimeStamp
        ).toInt()
    }
}
