/*
 * Holds course screen state and opens PDFs for viewing. loadPdf chains a PdfFlowCollector into a
 * flow that runs on IO and routes failures to FlowErrorHandler. It exposes the latest result as
 * LiveData. onCleared cancels a notification by its fixed id when the ViewModel is destroyed.
 */
package app.course

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.download10.FileCipher
import app.contentui.SingleUseValue
import com.caldanix.android.activities.videoModule.answer_writing.model.reponse.AssessmentData
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import logging.AppLogger

class CourseViewModel(private val appContext: Application) : AndroidViewModel(appContext) {

    val isLoading = MutableLiveData<Boolean>()
    val assessmentData = MutableLiveData<SingleUseValue<AssessmentData>>()

    var lastFetchMillis: Long = 0L
    var lastPollMillis: Long = 0L

    /** Player position where the stretch being counted as watched began. */
    var lastPosition: Long = 0L

    /** Watched milliseconds not yet sent as total watch time. */
    var watchTime: Long = 0L

    init {
        AppLogger.log("init course viewmodel ")
    }

    public override fun onCleared() {
        (appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(43690)
    }

    fun loadPdf(
        fileCryptographyUtils: FileCipher,
        pdfUrl: String
    ): LiveData<InputStream?> {
        val flowReceiver =
            PdfFlowCollector(
                viewModel = this,
                url = pdfUrl,
                cryptoUtils = fileCryptographyUtils
            )

        val collectFlow =
            flow { flowReceiver.collect(this) }.flowOn(Dispatchers.IO)

        val handleError =
            FlowErrorHandler()

        // FlowErrorHandler emits nothing, so on failure the LiveData gets no value at all. A
        // non-200 response or open error inside PdfStreamOpener arrives as null instead.
        val flowHead =
            collectFlow.catch { handleError.handle(this, it) }

        // CONFLATED keeps only the newest value. Running in viewModelScope's context ties
        // collection to the ViewModel, so it is cancelled when the ViewModel is cleared.
        return flowHead.buffer(Channel.CONFLATED)
            .asLiveData<InputStream?>(context = viewModelScope.coroutineContext)
    }
}
