/*
 * Wraps a flow of download states and passes each state on to the collector in upstream order.
 * When a Downloaded state arrives, it first records the content in the repository, then registers
 * the page key, and only after both does it emit the state.
 */
package app.content.loader

import app.download5.DownloadState
import app.download5.PDFDetailDTO
import app.download6.DownloadRepository
import com.caldanix.android.models.course_data.Content
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ContentFlow(
    private val upstream: Flow<DownloadState>,
    private val repository: ReadRepoHolder,
    private val pageKey: String,
    private val content: Content,
    private val index: Int,
    private val count: Int,
    private val request: PDFDetailDTO?
) : Flow<DownloadState> {

    override suspend fun collect(collector: FlowCollector<DownloadState>) {
        upstream.collect { state ->
            // A finished download updates the repository before the state is passed on
            if (state is DownloadState.Downloaded) {
                // The content record is written on the IO dispatcher, with the element content
                // type taken from the request when present and from the content otherwise.
                withContext(Dispatchers.IO) {
                    val repo = repository.repository as DownloadRepository
                    repo.downloadContent(
                        request,
                        content.id,
                        index,
                        count,
                        request?.elementContentType?.id ?: content.elementContentType
                    )
                }
                // Registration starts only after downloadContent has returned.
                withContext(Dispatchers.Default) {
                    (repository.repository as DownloadRepository).registerFile(pageKey)
                }
            }
            // A collector that receives Downloaded can rely on both repository calls having
            // finished.
            collector.emit(state)
        }
    }
}
