package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import chat.repository.ChatRepository
import kotlinx.coroutines.Dispatchers
import java.io.InputStream
import java.net.URL

/** The live class handout: which document is shown, under which name, and its download's id. */
class PdfViewModel(private val repository: ChatRepository) : ViewModel() {
    var url: String? = null
    var fileName: String? = null
    var downloadId: Long = 0L

    /** Opens the document at [url] off the main thread; nothing is emitted when it can't be read. */
    fun fetchPdfAsStream(url: String): LiveData<InputStream> = liveData(Dispatchers.IO) {
        runCatching { URL(url).openStream() }.getOrNull()?.let { emit(it) }
    }
}
