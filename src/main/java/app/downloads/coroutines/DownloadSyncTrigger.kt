/*
 * Runs a library sync on a background dispatcher, then picks a scroll direction value from a
 * stored sync timestamp and a validity check. The sync task finishes before the timestamp check
 * starts.
 */
package app.downloads.coroutines

import com.caldanix.android.downloads.ui.DownloadViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.state2.ScrollState
import app.state2.ScrollDirection
import app.download8.ContentRepositoryImpl
import app.download8.CheckDownloadJob
import app.download8.DownloadWorkerJob
import app.utils.AppUtils

class DownloadSyncTrigger(private val model: DownloadViewModel) {

    private class DownloadSyncScope(private val model: DownloadViewModel) {

        private class LibrarySyncTask(private val state: DownloadViewModel) {
            suspend operator fun invoke() {
                // The cast throws ClassCastException if the repository is another implementation.
                val repo = (state.checkDownloadManager.repository as ContentRepositoryImpl)
                withContext(Dispatchers.Default) {
                    DownloadWorkerJob.run(repo)
                }
            }
        }

        private class LibraryTimestampCheck(private val state: DownloadViewModel) {
            suspend operator fun invoke(): ScrollDirection {
                val prefManager = (state.checkDownloadVideoAvailability.repository as ContentRepositoryImpl).prefManager
                // A stored value of zero, including a missing key, selects the dragging state; an
                // unexpired timestamp selects idle; anything else selects fling.
                val status = if (prefManager.prefs.getLong("last_library_synced_timestamp", 0L) == 0L) {
                    ScrollState.DraggingState.INSTANCE
                } else if (!AppUtils.isTimestampExpired(prefManager.prefs.getLong("last_library_synced_timestamp", 0L))) {
                    ScrollState.IdleState.INSTANCE
                } else {
                    ScrollState.FlingState.INSTANCE
                }
                // Only idle returns early with the down direction and skips the check job;
                // dragging and fling both run it.
                if (status == ScrollState.IdleState.INSTANCE) return ScrollDirection.DownDirection.INSTANCE
                val valResult = withContext(Dispatchers.IO) {
                    CheckDownloadJob.run(state.checkCourseValidity.repository as ContentRepositoryImpl)
                }
                // A true check result maps to no direction, false to up.
                return if (valResult) ScrollDirection.NoDirection.INSTANCE else ScrollDirection.UpDirection.INSTANCE
            }
        }

        suspend operator fun invoke(scope: CoroutineScope): ScrollDirection {
            // Awaiting each async right away makes the two tasks run one after the other.
            scope.async { LibrarySyncTask(model).invoke() }.await()
            return scope.async { LibraryTimestampCheck(model).invoke() }.await()
        }
    }

    suspend operator fun invoke(): ScrollDirection {
        return withContext(Dispatchers.Default) {
            DownloadSyncScope(model).invoke(this)
        }
    }
}
