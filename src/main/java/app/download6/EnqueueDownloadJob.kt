package app.download6

import app.downloads.model.PDFDetailEntity

class EnqueueDownloadJob(
    private val manager: DownloadRepository,
    private val requestId: Int,
    private val priority: Int,
    private val retryCount: Int,
    private val chunkSize: Int,
    private val timeoutMillis: Int
) {

    fun enqueue() {
        // chunkSize is stored as fragmentSize and requestId as downloadId.
        manager.pdfDetailDao.insertItem(
            PDFDetailEntity(
                downloadId = requestId,
                priority = priority,
                retryCount = retryCount,
                fragmentSize = chunkSize,
                timeoutMillis = timeoutMillis
            )
        )
    }

}
