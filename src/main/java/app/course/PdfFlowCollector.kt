package app.course

import app.download10.FileCipher
import fe0.f_2
import fe0.x0_2
import ie0.h_2
import java.io.InputStream

class PdfFlowCollector(
    private val viewModel: CourseViewModel,
    private val url: String,
    private val cryptoUtils: FileCipher
) {

    /**
     * Emits exactly one value, which is null whenever the stream couldn't be opened.
     */
    suspend fun collect(collector: h_2<InputStream?>) {
        val result = f_2.e(x0_2.b) {
            PdfStreamOpener(url, cryptoUtils).open()
        }

        collector.emit(result)
    }
}
