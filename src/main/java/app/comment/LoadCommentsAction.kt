/*
 * Fetches one page of up to 10 comments for a post, starting from the view model's
 * lastEvaluatedKey cursor, and merges that page into the Compose comment list. Each run launches a
 * one-shot flow in viewModelScope. A success updates the view model's list and page state,
 * advances the cursor and writes the merged list back. INTERNET or ERROR results only clear the
 * loading flag.
 */
package app.comment

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.core.Resource.Status as ResourceStatus
import com.caldanix.android.lcs.domain.model.response.Comment
import com.caldanix.android.lcs.ui.FeedCommentViewModel
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Loads (or appends) a page of paginated comments into `commentsState`.
 * Owns de-duplication and incremental paging via `lastEvaluatedKey`.
 */
internal class LoadCommentsAction(
    private val viewModel: FeedCommentViewModel,
    private val postId: String,
    private val loadingState: MutableState<Boolean>,
    private val commentsState: MutableState<List<Comment>>
) {

    fun run() {
        val commentFlow = flow {
            emit(viewModel.fetchCommentsUseCase.repo.getComments(postId, 10, viewModel.lastEvaluatedKey))
        }
        commentFlow.onEach { resource ->
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    viewModel.updateListState(resource)
                    resource.data?.let { commentListResponse ->
                        viewModel.updatePageState(resource, viewModel.lastEvaluatedKey)
                        viewModel.lastEvaluatedKey = commentListResponse.lastEvaluatedKey
                        val updatedList =
                            commentsState.value.toMutableList() + commentListResponse.commentList
                        // Existing items come first, so a duplicate keeps its earlier copy:
                        // existing [a, b] plus a page of [b, c] gives [a, b, c].
                        val newList = updatedList.distinctBy { it.commentId }
                        commentsState.value = newList
                        loadingState.value = false
                        viewModel.commentListResponse?.commentList = newList
                    }
                }

                ResourceStatus.INTERNET, ResourceStatus.ERROR -> {
                    loadingState.value = false
                }

                else -> Unit
            }
        }.launchIn(viewModel.viewModelScope)
    }
}
