package app.download6

import android.content.Context
import app.core.NetworkChecker
import app.download.db.ActivityProgressStore
import app.download.db.ContentProgressStore
import app.download.db.StatusDao
import app.download10.DownloadManager2
import app.download10.FileCipher
import app.pdf.PdfApiService
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.Continuation

class DownloadRepository(val context: Context, val javaPdfApiService: PdfApiService, val pdfDetailDao: StatusDao, val networkHandler: NetworkChecker, val contentDownloadManager: DownloadManager2, val fileCryptographyUtils: FileCipher, val downloadCourseContentDao: ContentProgressStore, val downloadSecondaryCourseContentDao: ActivityProgressStore) : PdfRepository {
    /**
     * Insertion-ordered map from key to a waiting continuation.
     */
    val pendingDownloads: MutableMap<Any, Continuation<String>> = LinkedHashMap<Any, Continuation<String>>()

    /**
     * The caller stays suspended until the continuation passed to the callback is resumed.
     * Cancelling the caller also cancels the wait.
     */
    suspend fun awaitContentDownload(downloadTag: Int): String {
        return suspendCancellableCoroutine { continuation ->
            val downloadCallback = FileLookupCallback(continuation, downloadTag)
            contentDownloadManager.getDownloadsByGroup(downloadTag, downloadCallback)
        }
    }
}
