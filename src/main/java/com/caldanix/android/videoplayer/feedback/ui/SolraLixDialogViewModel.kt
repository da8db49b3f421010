package com.caldanix.android.videoplayer.feedback.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.caldanix.android.videoplayer.feedback.data.model.SolraLixIssue
import flowutil.FlowBuilder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.core.Resource
import usecase.FetchVideoReportReason
import usecase.SaveVideoReportReason

class SolraLixDialogViewModel(
    savedStateHandle: SavedStateHandle,
    private val fetchVideoReportReason: FetchVideoReportReason,
    private val saveVideoReportReason: SaveVideoReportReason
) : ViewModel() {
    companion object {
        const val ARG_CONTENT_TYPE = "content_type"
        const val ARG_COURSE_ID = "course_id"
        const val ARG_LANGUAGE_ID = "language_id"
        const val ARG_CONTENT = "arg_content"
    }

    /**
     * Starts as success with null data, so observers see an empty result rather than an error
     * before the fetch returns.
     */
    val state: MutableStateFlow<Resource<List<SolraLixIssue>?>> =
        MutableStateFlow(Resource.success(null))

    /**
     * A missing content type falls back to 0. The three ids below are required, and construction
     * fails with IllegalArgumentException if any is absent.
     */
    private val contentType: Int = savedStateHandle.get<Int>(ARG_CONTENT_TYPE) ?: 0
    private val courseId: Int =
        requireNotNull(savedStateHandle.get<Int>(ARG_COURSE_ID)) { "Please provide the required input" }
    private val languageId: Int =
        requireNotNull(savedStateHandle.get<Int>(ARG_LANGUAGE_ID)) { "Please provide the required input" }
    private val argContent: Int =
        requireNotNull(savedStateHandle.get<Int>(ARG_CONTENT)) { "Please provide the required input" }

    /**
     * The fetch starts at construction and is collected in viewModelScope, so it is cancelled when
     * the ViewModel is cleared.
     */
    init {
        val reportReasons = FlowBuilder.buildFlow {
            fetchVideoReportReason(contentType, languageId, argContent)
        }
        viewModelScope.launch(viewModelScope.coroutineContext) {
            reportReasons.collect { state.value = it }
        }
    }
}
