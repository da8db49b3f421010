package app.download8

import downloads.DownloadIndexStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import logging.AppLogger
import media.RenderersFactoryProvider
import kotlin.coroutines.resume

object DownloadWorkerJob {

    // Every download in state 3 gets status 4 with progress 100
    internal suspend fun run(task: ContentRepositoryImpl): Unit = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine<Unit?> { continuation ->
            val cursor = (RenderersFactoryProvider.getInstance(task.context).downloadIndex as DownloadIndexStore)
                .getDownloads(3)
            runCatching {
                while (cursor.moveToNext()) {
                    runBlocking(Dispatchers.IO) {
                        try {
                            val download = DownloadIndexStore.getDownloadForCurrentRow(
                                (cursor as DownloadIndexStore.RowCursor).cursor
                            )
                            task
                                    .downloadDao
                                    .updateStatus(
                                         4,
                                         100,
                                        download.request.id
                                    )
                        }
                        catch (e:Exception) {
                            AppLogger
                                    .error(e)
                        }
                    }
                }
            }
            continuation.resume(null)
            continuation.invokeOnCancellation { AppLogger.error(it) }
        }
    }
}
