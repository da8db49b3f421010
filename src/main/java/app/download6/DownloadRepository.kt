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
import app.download5.PDFDetailDTO
import app.download5.SavePdfAnalyticsRequestData
import app.core.ApiResult
import com.caldanix.android.models.pdfTap.SavePdfReq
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

    /** Records the content's finished download on its stored course entries (mode 4, 100 %). */
    suspend fun downloadContent(courseContent: PDFDetailDTO?, contentId: Int, courseId: Int, languageId: Int, contentType: Int) {
        @Suppress("UNCHECKED_CAST")
        (DownloadContentLambda(courseContent, this, contentId, courseId, languageId, contentType, 4, 100, null) as suspend (Any?) -> Any?).invoke(null)
    }

    /** A finished download is kept encrypted on disk; openFileStream and readFile decrypt it. */
    fun registerFile(filePath: String) = fileCryptographyUtils.encryptAsync(filePath) {}

    fun pauseDownload(contentId: Int) = contentDownloadManager.pauseGroup(contentId)

    fun resumeDownload(contentId: Int) = contentDownloadManager.resumeGroup(contentId)

    /** Saves that the user read the PDF lesson; a refused request throws the server's message. */
    fun savePdfAnalytics(data: SavePdfAnalyticsRequestData) {
        if (!networkHandler.isConnected()) throw ApiResult.NetworkError
        val response = javaPdfApiService.savePdf(SavePdfReq(data.assignedLessonId, data.courseId, data.languageId, data.type)).execute()
        if (!response.isSuccessful) throw ApiResult.ServerError(response.message())
    }

    /** A decrypted copy of a downloaded file, which the caller disposes of. */
    fun readFile(file: File): File = FileReadCoroutine(fileCryptographyUtils, file).run()
}
