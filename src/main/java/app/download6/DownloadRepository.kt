package app.download6

import android.content.Context
import app.core.NetworkChecker
import app.download.db.ActivityProgressStore
import app.download.db.ContentProgressStore
import app.download.db.StatusDao
import app.download10.DownloadManager2
import app.download10.FileCipher
import app.api2.ApiService
import app.download5.DownloadState
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine
import app.download10.FileReadCoroutine
import app.download10.FileStreamCoroutine
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

class DownloadRepository(val context: Context, val javaPdfApiService: ApiService, val pdfDetailDao: StatusDao, val networkHandler: NetworkChecker, val contentDownloadManager: DownloadManager2, val fileCryptographyUtils: FileCipher, val downloadCourseContentDao: ContentProgressStore, val downloadSecondaryCourseContentDao: ActivityProgressStore) : PdfRepository {
    /**
     * Insertion-ordered map from download id to the producer waiting on that download.
     */
    val pendingDownloads: MutableMap<Any, ProducerScope<DownloadState>> = LinkedHashMap<Any, ProducerScope<DownloadState>>()

    /**
     * The caller stays suspended until the continuation passed to the callback is resumed.
     * Cancelling the caller also cancels the wait.
     */
    override suspend fun awaitContentDownload(downloadTag: Int): String? {
        return suspendCancellableCoroutine { continuation ->
            val downloadCallback = FileLookupCallback(continuation, downloadTag)
            contentDownloadManager.getDownloadsByGroup(downloadTag, downloadCallback)
        }
    }

    override fun openDownloadStream(url: String): InputStream = OpenDownloadStreamJob(this, url).open()

    /** Opens a downloaded (encrypted) file through a decrypted copy, removed once it is open. */
    fun openFileStream(file: File): FileInputStream = FileStreamCoroutine(fileCryptographyUtils, file).run()

    /** A decrypted copy of a downloaded file, which the caller disposes of. */
    fun readFile(file: File): File = FileReadCoroutine(fileCryptographyUtils, file).run()
}
