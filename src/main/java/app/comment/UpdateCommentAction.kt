/*
 * Sends an edit request for a comment and, when the response carries a comment id, builds a local
 * Comment from the submitted text and attachments instead of refetching. That comment is put at
 * the front of a fresh list and the post's comment count goes up by one. Author details for the
 * new id are filled in from stored preferences, and the rebuilt response is pushed into the view
 * model's list state. Every emitted resource, successful or not, also ends up in resultState.
 */
package app.comment

import androidx.lifecycle.viewModelScope
import app.core.Resource
import app.core.Resource.Status as ResourceStatus
import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody
import com.caldanix.android.lcs.domain.model.request.UpdateCommentRequest
import com.caldanix.android.lcs.domain.model.response.Comment
import com.caldanix.android.lcs.domain.model.response.CommentData
import com.caldanix.android.lcs.domain.model.response.UserData
import com.caldanix.android.lcs.ui.FeedCommentViewModel
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Sends an [UpdateCommentRequest] and, on success, inserts the returned comment
 * at the top of the cached comment list.
 */
internal class UpdateCommentAction(
    private val viewModel: FeedCommentViewModel,
    private val commentId: String,
    private val text: String,
    private val attachments: List<CommentAttachmentBody>?
) {

    fun run() {
        val updateCommentFlow = flow {
            val q = if (attachments == null) {
                UpdateCommentRequest(commentId, text, null)
            } else {
                UpdateCommentRequest(commentId, text, attachments)
            }
            // The repository call runs inside the flow body, so it happens only when launchIn
            // starts collecting below.
            val response = viewModel.sendCommentUseCase.repo.updateComment(q)
            emit(response)
        }
        updateCommentFlow.onEach { resource ->
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    resource.data?.let { updateResponse ->
                        updateResponse.commentId?.let { commentId ->
                            val commentListResponse = viewModel.commentListResponse?.copy()
                            // Creation and update times are whole epoch seconds, so 12345 ms
                            // becomes 12.
                            val created = System.currentTimeMillis() / 1000
                            val newComment = Comment(
                                attachments ?: listOf(),
                                CommentData(true, false, 0, null, false, 0),
                                commentId,
                                text,
                                "self",
                                created,
                                false,
                                "Self",
                                this@UpdateCommentAction.commentId,
                                created
                            )
                            // toMutableList gives a new list, so inserting at index 0 leaves the
                            // cached list untouched. With no cached list, the new comment starts
                            // an empty one.
                            val list: MutableList<Comment> =
                                commentListResponse?.commentList?.toMutableList() ?: mutableListOf()
                            list.add(0, newComment)
                            // This stays null when there is no cached response or metadata;
                            // otherwise the copied metadata's count rises by one.
                            val commentMetaData = viewModel.commentListResponse?.postMetaData?.let {
                                it.copy(commentCount = it.commentCount + 1)
                            }
                            // The stored name is split at its first space: "Ana Maria Lopez" gives
                            // first name "Ana" and last name "Maria Lopez". A single word leaves
                            // the last name empty.
                            viewModel.commentUsers[commentId] = UserData(
                                firstName = viewModel.prefManager.userName
                                    .substringBefore(" "),
                                lastName = run {
                                    val userName = viewModel.prefManager.userName
                                    if (userName.indexOf(" ") > -1) {
                                        userName.substringAfter(" ")
                                    } else {
                                        ""
                                    }
                                },
                                photo = viewModel.prefManager.getProfilePicUrl(),
                                useType = "self",
                                role = viewModel.getRoleByLegacyId(
                                    viewModel.prefManager.getUserId(),
                                    false
                                )
                            )
                            // commentCount is set to the new list size, while the metadata count
                            // was incremented separately above.
                            viewModel.commentListResponse = viewModel.commentListResponse?.copy(
                                postMetaData = commentMetaData,
                                commentList = list,
                                commentCount = list.size
                            )
                            viewModel.commentListState.value = Resource.withData(
                                viewModel.commentListState.value,
                                viewModel.commentListResponse
                            )
                            viewModel.hasMore = true
                        }
                    }
                    // This is set even when data or commentId is null, so observers see every
                    // successful result.
                    viewModel.resultState.value = resource
                }

                else -> {
                    viewModel.resultState.value = resource
                }
            }
        }.launchIn(viewModel.viewModelScope)
    }
}
