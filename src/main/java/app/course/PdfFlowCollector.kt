/*
 * Emits exactly one value into the flow: the stream PdfStreamOpener opens for url, or null when
 * opening fails.
 */
package app.course

import app.download10.FileCipher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import java.io.InputStream

class PdfFlowCollector(
    private val viewModel: CourseViewModel,
    private val url: String,
    private val cryptoUtils: FileCipher
) {

    suspend fun collect(collector: FlowCollector<InputStream?>) {
        val result = withContext(Dispatchers.IO) {
            PdfStreamOpener(url, cryptoUtils).open()
        }

        collector.emit(result)
    }
}
