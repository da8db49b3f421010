package sync

import app.course.licence.ContentRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * The offline watch-data sync run at start: the watch records and the pending total watch time
 * are uploaded side by side, and sync returns once both are done.
 */
class SyncManager(val repository: ContentRepository, private val scheduler: SyncScheduler) {
    suspend fun uploadPendingWatchTime() {
        repository.uploadPendingWatchTime()
    }

    suspend fun sync() {
        coroutineScope {
            listOf(
                async { scheduler.syncVideoWatchData() },
                async { uploadPendingWatchTime() },
            ).awaitAll()
        }
    }
}
