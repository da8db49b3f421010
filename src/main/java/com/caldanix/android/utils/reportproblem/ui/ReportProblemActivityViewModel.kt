package com.caldanix.android.utils.reportproblem.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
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
     * Falls back to 0 when the saved state has no rating count.
     */
    val ratingCount: Int = savedStateHandle["rating_count"] ?: 0
    val issues = MutableStateFlow<List<Any>>(emptyList())
    val selectedIssue = MutableStateFlow<Any?>(null)
    val feedbackText = MutableStateFlow("")
    val submitting = MutableStateFlow(false)
    var tempFile: File? = null

    override fun onCleared() {
        tempFile?.deleteRecursively()
    }

    fun setSubmitting(value: Boolean) {
        // Changes the flag only when it currently holds the opposite value, so setting the current
        // value again does nothing.
        submitting.compareAndSet(!value, value)
    }
}
