package app.download9

import app.download8.ContentRepository
import app.download8.ContentRepositoryImpl

/**
 * DOWNLOAD MIGRATION CHECKER - Checks if download state is migrated
 */
class DownloadMigrationChecker(
    repo: ContentRepositoryImpl
) {
    private val repository: ContentRepository = repo

    /**
     * Check if download state has been migrated
     */
    fun isDownloadsMigrated(): Boolean {
        // A missing flag reads as false.
        val isMigrated = repository.prefManager.prefs.getBoolean(
            "downloads_migrated",
            false
        )

        // Fallback: treat as migrated when the course status already has contents
        if (!isMigrated) {
            val courseStatus = repository.courseStatus
            // A null course status or null contents falls through to the stored flag.
            if (courseStatus?.downloads?.isNotEmpty() == true) {
                return true
            }
        }

        return isMigrated
    }
}
