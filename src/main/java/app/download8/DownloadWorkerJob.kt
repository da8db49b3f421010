/*
 * Marks content as downloaded for each download that the ExoPlayer download index lists as
 * completed. It reads a cursor of completed downloads and matches each one to its content row by
 * the request URI. That row gets status DOWNLOADED with progress 100. Failures are logged per row,
 * and after the loop the cursor is closed and the suspended caller is resumed.
 */
package app.download8

import com.google.android.exoplayer2.offline.Download
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import logging.AppLogger
import player.RenderersFactoryProvider
import kotlin.coroutines.resume

object DownloadWorkerJob {

    // Every completed download gets status 4 with progress 100
    internal suspend fun run(task: ContentRepositoryImpl): Unit = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine<Unit?> { continuation ->
            val cursor = RenderersFactoryProvider.getDownloadManager(task.context).downloadIndex
                .getDownloads(Download.STATE_COMPLETED)
            // An exception from the cursor itself ends the loop without being logged.
            runCatching {
                while (cursor.moveToNext()) {
                    // runBlocking lets the suspend DAO calls run inside this non-suspending loop,
                    // blocking the current IO thread one row at a time.
                    runBlocking(Dispatchers.IO) {
                        // The try covers a single row, so one failed lookup or update does not
                        // stop the remaining downloads.
                        try {
                            val download = cursor.download
                            // The download's rows are those of its video url.
                            task
                                    .contentDao
                                    .setContentStatus(
                                         ContentRepositoryImpl.DOWNLOADED,
                                        task.contentDao.getContentByUrl(download.request.uri.toString()),
                                         100
                                    )
                        }
                        catch (e:Exception) {
                            AppLogger
                                    .error(e)
                        }
                    }
                }
            }
            // The cursor is closed whether the loop finished or runCatching caught an error.
            cursor.close()
            continuation.resume(null)
            continuation.invokeOnCancellation { AppLogger.error(it) }
        }
    }
}
