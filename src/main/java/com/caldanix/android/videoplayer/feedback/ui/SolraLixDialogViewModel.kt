/*
 * Loads the report reasons for one piece of content into a state flow, lets the dialog tick
 * sub-issues inside that state, and sends the chosen feedback. Construction reads the ids from
 * SavedStateHandle and starts a fetch through retry. onSubIssueSelected rewrites state with
 * copies, and submitFeedback builds its request from whatever state holds when it is called. State
 * starts as a success with null data, so ticks before the first load are ignored and a submit then
 * sends no sub-issues and section id 0.
 */
package com.caldanix.android.videoplayer.feedback.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.content.Context
import com.caldanix.android.videoplayer.feedback.data.model.SaveVideoReportReasonRequest
import com.caldanix.android.videoplayer.feedback.data.model.SolraLixReaction
import com.caldanix.android.videoplayer.feedback.data.model.SolraLixResponse
import flows.FlowBuilder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.core.Resource
import usecase.FetchVideoReportReason
import usecase.SaveVideoReportReason

class SolraLixDialogViewModel(
    savedStateHandle: SavedStateHandle,
    val fetchVideoReportReason: FetchVideoReportReason,
    private val saveVideoReportReason: SaveVideoReportReason
) : ViewModel() {
    companion object {
        const val ARG_CONTENT_TYPE = "content_type"
        const val ARG_COURSE_ID = "course_id"
        const val ARG_LANGUAGE_ID = "language_id"
        const val ARG_CONTENT = "arg_content"
    }

    val state: MutableStateFlow<Resource<SolraLixResponse>> =
        MutableStateFlow(Resource.success(null))

    val contentType: Int = savedStateHandle.get<Int>(ARG_CONTENT_TYPE) ?: 0
    /**
     * courseId, languageId and argContent must be present; a missing one throws
     * IllegalArgumentException during construction, while a missing contentType falls back to 0.
     */
    private val courseId: Int =
        requireNotNull(savedStateHandle.get<Int>(ARG_COURSE_ID)) { "Please provide the required input" }
    private val languageId: Int =
        requireNotNull(savedStateHandle.get<Int>(ARG_LANGUAGE_ID)) { "Please provide the required input" }
    private val argContent: Int =
        requireNotNull(savedStateHandle.get<Int>(ARG_CONTENT)) { "Please provide the required input" }

    /**
     * Keeps the collecting coroutine so that a later retry can cancel the earlier collection
     * before starting its own.
     */
    private var fetchJob: Job? = null

    /**
     * Kotlin runs the property initializers above before this block, so retry already sees
     * contentType, languageId and argContent.
     */
    init {
        retry()
    }

    /** Asks for the issue list again (the dialog's retry button); a running fetch is dropped. */
    fun retry() {
        fetchJob?.cancel()
        val reportReasons = FlowBuilder.resourceFlow {
            fetchVideoReportReason(contentType, languageId, argContent)
        }
        fetchJob = viewModelScope.launch(viewModelScope.coroutineContext) {
            // Every value the flow emits replaces state as it is, so the dialog sees each stage of
            // the fetch.
            reportReasons.collect { state.value = it }
        }
    }

    /** Ticks or clears one sub-issue: [parentIndex] is the issue's tab, [subIndex] its row. */
    fun onSubIssueSelected(parentIndex: Int, subIndex: Int, selected: Boolean) {
        val current = state.value
        // With no data yet, the tap is dropped.
        val response = current.data ?: return
        // Only the issue at parentIndex gets a new sub-issue list, with just the row at subIndex
        // changed; for example, (1, 2, true) ticks the third row of the second issue. An
        // out-of-range index matches nothing and leaves the lists equal.
        val issues = response.issues.mapIndexed { i, issue ->
            if (i != parentIndex) issue
            else issue.copy(subIssues = issue.subIssues.mapIndexed { j, sub -> if (j == subIndex) sub.copy(selected = selected) else sub })
        }
        // If the flag already had that value, the new Resource equals the old one and the
        // StateFlow emits nothing.
        state.value = current.copy(data = response.copy(issues = issues))
    }

    /**
     * Sends a like, or a dislike with the ticked sub-issues of [issueIds] and [description].
     * Returns the saved feedback's id, or 0 when it could not be sent.
     */
    suspend fun submitFeedback(
        context: Context,
        isPositive: Boolean,
        issueIds: List<Int> = emptyList(),
        description: String = "",
    ): Long {
        val response = state.value.data
        val reaction = if (isPositive) SolraLixReaction.Like else SolraLixReaction.Dislike
        // Sends only ticked sub-issues under issues whose id is in issueIds, as one flat id list.
        // For example, issueIds [4] with rows 10 and 12 ticked under issue 4 gives [10, 12]. A
        // like with the default issueIds sends an empty list.
        val subIssues = response?.issues.orEmpty()
            .filter { it.issueId in issueIds }
            .flatMap { issue -> issue.subIssues.filter { it.selected }.map { it.subIssueId } }
        // With no response, feedbackSectionId is 0; reactionType is 1 for a like and 2 for a
        // dislike, and a blank description goes out as null.
        val request = SaveVideoReportReasonRequest(
            feedbackSectionId = response?.feedbackSectionId ?: 0,
            reactionType = if (reaction == SolraLixReaction.Like) 1 else 2,
            contentType = contentType,
            courseId = courseId,
            contentId = argContent,
            languageId = languageId,
            name = null,
            email = null,
            phoneNumber = null,
            customFeedback = description.ifBlank { null },
            subIssues = subIssues,
        )
        // Any failure of the save becomes 0 except cancellation, which is rethrown so that the
        // calling coroutine still stops.
        return runCatching { saveVideoReportReason(request) }
            .onFailure { if (it is CancellationException) throw it }
            .getOrDefault(0L)
    }
}
