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
        // Passed in the entity constructor's order (content, course, language, type, page).
        manager.pdfDetailDao.insertItem(
            PDFDetailEntity(requestId, priority, retryCount, chunkSize, timeoutMillis)
        )
    }

}
