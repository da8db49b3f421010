/*
 * Runs two video sync operations concurrently inside one coroutineScope: watch data through
 * syncScheduler, and pending total watch time through syncManager. invoke returns only after both
 * have finished. Under structured concurrency, a failure in either one cancels the other and is
 * rethrown to the caller.
 */
package app.sync.library

import com.caldanix.android.core.data.SyncVideoInitaliser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal class SyncVideoTask(private val initaliser: SyncVideoInitaliser) {

    suspend operator fun invoke() {
        coroutineScope {
            ParallelSyncTask(initaliser)(this)
        }
    }

    /**
     * Executes different sync tasks concurrently.
     */
    private class ParallelSyncTask(
        private val initaliser: SyncVideoInitaliser
    ) {
        /**
         * Both async blocks start before awaitAll, so the two uploads overlap instead of running
         * one after the other.
         */
        suspend operator fun invoke(scope: CoroutineScope) {

            val deferredList = listOf(
                scope.async { WatchTimeSyncTask(initaliser)() },
                scope.async { TotalWatchTimeSyncTask(initaliser)() }
            )
            deferredList.awaitAll()
        }

        private class WatchTimeSyncTask(
            private val initaliser: SyncVideoInitaliser
        ) {
            suspend operator fun invoke() {
                initaliser.syncScheduler.syncVideoWatchData()
            }
        }

        private class TotalWatchTimeSyncTask(
            private val initaliser: SyncVideoInitaliser
        ) {
            suspend operator fun invoke() {
                initaliser.syncManager.uploadPendingWatchTime()
            }
        }
    }
}
