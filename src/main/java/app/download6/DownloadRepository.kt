/*
 * Downloads PDF and course content files, records their completion in the local progress stores
 * and posts PDF read analytics. downloadPdfContent drives a download: it reads the file URL on the
 * IO dispatcher, enqueues the file, and waits on awaitDownloadCoroutine for a final state. It then
 * records the finish through downloadContent and starts encrypting the file through registerFile.
 * contentId serves as the download's group number and, as a string, as its tag.
 */
package app.download6

import android.content.Context
import app.core.NetworkChecker
import app.download.db.ActivityProgressStore
import app.download.db.ContentProgressStore
import app.download.db.StatusDao
import app.download10.ContentDownloadManager
import app.download10.FileCipher
import app.api2.ApiService
import app.download5.DownloadState
import app.download5.PDFDetailDTO
import app.download5.SavePdfAnalyticsRequestData
import app.core.ApiResult
import com.caldanix.android.models.pdfTap.SavePdfReq
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine
import app.download10.FileReadCoroutine
import app.download10.FileStreamCoroutine
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Status
import downloads.ContentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

class DownloadRepository(val context: Context, val javaPdfApiService: ApiService, val pdfDetailDao: StatusDao, val networkHandler: NetworkChecker, val contentDownloadManager: ContentDownloadManager, val fileCryptographyUtils: FileCipher, val downloadCourseContentDao: ContentProgressStore, val downloadSecondaryCourseContentDao: ActivityProgressStore) : PdfRepository {
    /**
     * Insertion-ordered map from download id to the producer waiting on that download.
     */
    val pendingDownloads: MutableMap<Any, ProducerScope<DownloadState>> = LinkedHashMap<Any, ProducerScope<DownloadState>>()

    /**
     * Suspends until FileLookupCallback, which is given the continuation and the tag, resumes it
     * from the manager's lookup of that group.
     */
    override suspend fun awaitContentDownload(downloadTag: Int): String? {
        return suspendCancellableCoroutine { continuation ->
            val downloadCallback = FileLookupCallback(continuation, downloadTag)
            contentDownloadManager.getDownloadsByGroup(downloadTag, downloadCallback)
        }
    }

    override fun openDownloadStream(url: String): InputStream = OpenDownloadStreamJob(this, url).open()

    /**
     * Emits true on completion, or false on failure, cancellation, removal or deletion, then
     * closes; other states are skipped, so first() waits for a final state.
     */
    override fun awaitDownloadCoroutine(contentId: Int): Flow<Boolean> = callbackFlow {
        val listener = object : ContentDownloadManager.FetchListener {
            fun update(download: Download) {
                // Events from other downloads are dropped by matching the tag against contentId's
                // string form.
                if (download.tag != contentId.toString()) return
                when (download.status) {
                    Status.COMPLETED -> { trySend(true); channel.close() }
                    Status.FAILED, Status.CANCELLED, Status.REMOVED, Status.DELETED -> { trySend(false); channel.close() }
                    else -> {}
                }
            }
            override fun onUpdated(download: Download) = update(download)
            override fun onAdded(download: Download) = update(download)
            override fun onDismissed(download: Download) = update(download)
            override fun onCompleted(download: Download) = update(download)
            override fun onError(download: Download) = update(download)
            override fun onProgress(download: Download) = update(download)
            override fun onStarted(download: Download) = update(download)
            override fun onCancelled(download: Download) = update(download)
            override fun onDeleted(download: Download) = update(download)
        }
        contentDownloadManager.addListener(listener, listener)
        // A download that already ended sends no more events, so its current state is read once.
        contentDownloadManager.getDownloadsByGroup(contentId, object : ContentDownloadManager.DownloadsCallback {
            override fun onDownloadsResult(result: List<Download>) = result.forEach { listener.update(it) }
        })
        // Resumed only after the listener is registered and the current state requested, so no
        // final event is missed.
        contentDownloadManager.resumeGroup(contentId)
        // The listener is removed once the channel closes or the collector cancels.
        awaitClose { contentDownloadManager.removeListener(listener) }
    }

    /** The file's URL is the stored content row's; without one nothing is downloaded. */
    override suspend fun downloadPdfContent(contentId: Int, pdfDetail: PDFDetailDTO?, parentId: Int, pageId: Int, contentType: Int, userId: Int) {
        // Without a detail, parentId doubles as the course id for the lookup.
        val courseId = pdfDetail?.courseId ?: parentId
        val url = withContext(Dispatchers.IO) {
            // With a detail, the URL is the activity store's contentUrl; otherwise it is the
            // content store's textUploadUrl; both are matched by contentId, contentType and course
            // id.
            if (pdfDetail != null) downloadSecondaryCourseContentDao.findActivity(contentId, listOf(contentType), courseId)?.contentUrl
            else downloadCourseContentDao.findContent(contentId, listOf(contentType), courseId)?.textUploadUrl
        }
        if (url.isNullOrEmpty()) return
        // The path comes from the detail's element content type, or else from the type for
        // contentType, and is resolved under the files folder for contentId.
        val destination = (pdfDetail?.elementContentType ?: ContentType.fromId(contentType)).resolveFilePath(context.filesDir, contentId)
        contentDownloadManager.enqueue(url, destination, contentId, contentId.toString(), null)
        // A failed or cancelled download returns here with nothing recorded or encrypted.
        if (awaitDownloadCoroutine(contentId).first()) {
            withContext(Dispatchers.IO) { downloadContent(pdfDetail, contentId, courseId, pageId, contentType) }
            registerFile(destination)
        }
    }

    /** Opens a downloaded (encrypted) file through a decrypted copy, removed once it is open. */
    fun openFileStream(file: File): FileInputStream = FileStreamCoroutine(fileCryptographyUtils, file).run()

    /** Records the content's finished download on its stored course entries (mode 4, 100 %). */
    suspend fun downloadContent(courseContent: PDFDetailDTO?, contentId: Int, courseId: Int, languageId: Int, contentType: Int) {
        // Runs the lambda in place with a null continuation; it never suspends, so the stores are
        // updated before this returns.
        @Suppress("UNCHECKED_CAST")
        (DownloadContentLambda(courseContent, this, contentId, courseId, languageId, contentType, 4, 100, null) as suspend (Any?) -> Any?).invoke(null)
    }

    /** A finished download is kept encrypted on disk; openFileStream and readFile decrypt it. */
    fun registerFile(filePath: String) = fileCryptographyUtils.encryptAsync(filePath) {}

    /**
     * Pause and resume act on the whole group numbered contentId.
     */
    fun pauseDownload(contentId: Int) = contentDownloadManager.pauseGroup(contentId)

    fun resumeDownload(contentId: Int) = contentDownloadManager.resumeGroup(contentId)

    /** Saves that the user read the PDF lesson; a refused request throws the server's message. */
    fun savePdfAnalytics(data: SavePdfAnalyticsRequestData) {
        // With no connection, ApiResult.NetworkError is thrown before a request is built.
        if (!networkHandler.isConnected()) throw ApiResult.NetworkError
        val response = javaPdfApiService.savePdf(SavePdfReq(data.assignedLessonId, data.courseId, data.languageId, data.type)).execute()
        if (!response.isSuccessful) throw ApiResult.ServerError(response.message())
    }

    /** A decrypted copy of a downloaded file, which the caller disposes of. */
    fun readFile(file: File): File = FileReadCoroutine(fileCryptographyUtils, file).run()
}
