/*
 * Holds the state of a problem-report form and sends it. Attached images live as a list in the
 * issues flow: setFiles appends items and removeUploadedImage drops one and deletes its file.
 * submit launches sendFeedBack in viewModelScope with the comment, the saved rating count as a
 * string and the attached paths. On success it emits on submissionComplete, and on any exception
 * it shows a toast instead.
 */
package com.caldanix.android.utils.reportproblem.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.utils.AppUtils
import com.caldanix.android.R
import com.caldanix.android.app.AppController
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import upload.UploadedImageItem
import feedback.SendFeedback
import kotlinx.coroutines.flow.MutableStateFlow
import rating.UpdateRatingDialogShownTime
import java.io.File

class ReportProblemActivityViewModel(
    savedStateHandle: SavedStateHandle,
    val sendFeedBack: SendFeedback,
    val updateRatingDialogShownTime: UpdateRatingDialogShownTime
) : ViewModel() {

    /**
     * Read once from the saved state at construction, with 0 when the key is absent.
     */
    val ratingCount: Int = savedStateHandle["rating_count"] ?: 0
    val issues = MutableStateFlow<List<UploadedImageItem>>(emptyList())
    val selectedIssue = MutableStateFlow<Any?>(null)
    val feedbackText = MutableStateFlow("")
    val submitting = MutableStateFlow(false)
    var tempFile: File? = null
    /** Emits once each report is accepted. */
    val submissionComplete = MutableSharedFlow<Unit>(replay = 1)
    var dismissCount = 0

    fun incrementDismissCount(count: Int) {
        // The result is one more than the argument, not one more than the current field, so a
        // count of 2 gives 3 whatever was stored before.
        dismissCount = count + 1
    }

    /** Attaches the picked files (copied into tempFile). */
    fun setFiles(paths: List<String>) {
        // Plain list concatenation, so the same path picked twice gives two entries.
        issues.value = issues.value + paths.map { UploadedImageItem(it) }
    }

    fun removeUploadedImage(item: UploadedImageItem) {
        // List minus drops only the first element equal to item, and the file deletion after it
        // returns false without throwing if the file is gone.
        issues.value = issues.value - item
        File(item.path).delete()
    }

    /** Sends the report with the rating it came from and the attached images. */
    fun submit(comment: String) {
        feedbackText.value = comment
        viewModelScope.launch {
            try {
                sendFeedBack(comment, ratingCount.toString(), issues.value.map { it.path })
                // Reached only when sendFeedBack returns without throwing, and with replay = 1 a
                // collector that subscribes later still receives this last emission.
                submissionComplete.emit(Unit)
            } catch (e: Exception) {
                val context = AppController.getInstance()
                // When the exception has no message, the generic string resource is shown instead.
                AppUtils.showToast(context, e.message ?: context.getString(R.string.something_went_wrong), 1)
            }
        }
    }

    /** The sent report leaves the form: its text and attachments are cleared. */
    fun copyQuestion() {
        feedbackText.value = ""
        issues.value = emptyList()
    }

    override fun onCleared() {
        // Deletes the directory tree or file when the view model is cleared, and does nothing when
        // tempFile was never set.
        tempFile?.deleteRecursively()
    }

    fun setSubmitting(value: Boolean) {
        // The value changes only when it currently holds the opposite, so asking for the value it
        // already has leaves it untouched.
        submitting.compareAndSet(!value, value)
    }
}
