package sync

import app.course.licence.ContentRepository

/**
 * Sends the per-video watch records kept on the device.
 */
class SyncScheduler(val repository: ContentRepository) {
    suspend fun syncVideoWatchData() {
        repository.syncVideoWatchData()
    }
}
