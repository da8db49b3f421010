package app.download9

import com.caldanix.android.models.course_data.Content
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles the end of a content's earlier PDF download: a failed or removed one is started afresh.
 */
class DownloadCompletionAction(
    private val downloader: ContentDownloader,
    private val content: Content,
    private val parentId: Int,
    private val pageId: Int,
    private val userId: Int,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (!value) downloader.downloadPdf(parentId, pageId, userId, content)
    }
}
