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
import com.google.android.gms.internal.measurement.l8_2
import com.caldanix.android.activities.videoModule.answer_writing.model.reponse.AssessmentData
import fe0.x0_2
import ie0.s_2
import ie0.u0_2
import java.io.InputStream
import logging.AppLogger

class CourseViewModel(private val appContext: Application) : AndroidViewModel(appContext) {

    val isLoading = MutableLiveData<Boolean>()
    val assessmentData = MutableLiveData<SingleUseValue<AssessmentData>>()

    var lastFetchMillis: Long = 0L
    var lastPollMillis: Long = 0L

    init {
        AppLogger.log("init course viewmodel ")
    }

    /**
     * Clears the notification with this fixed id when the view model is cleared.
     */
    public override fun onCleared() {
        (appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(43690)
    }

    /**
     * Each call builds a new flow and LiveData, so each caller opens the PDF separately.
     * Collection runs in viewModelScope's context.
     */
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
            l8_2.B(
                u0_2(flowReceiver::collect),
                x0_2.b
            )

        val handleError =
            FlowErrorHandler()

        val flowHead =
            s_2(collectFlow, handleError::handle)

        // The PDF opens only when this LiveData gets an active observer. A value of null means it
        // couldn't be opened.
        return l8_2.q(flowHead, -1)
            .asLiveData<InputStream?>(context = viewModelScope.coroutineContext)
    }
}
