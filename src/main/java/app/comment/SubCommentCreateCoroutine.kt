/*
 * Creates a sub-comment under a parent comment and, on success, adds a locally built copy of it to
 * the head of the view model's cached sub-comment list. Invoking it wraps a CreateSubCommentCall
 * in a flow from FlowBuilder, pairs it with a SubCommentCreateHandler in l8_2.F, and passes the
 * result together with viewModelScope to l8_2.E. The handler writes pageCount, subCommentUsers,
 * subCommentListResponse, subCommentListState and hasMore, and finishes by publishing the raw
 * response to subCommentCreateResult.
 */
package app.comment

import app.core.Resource
import app.core.Resource.Status as ResourceStatus
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.measurement.l8_2
import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody
import com.caldanix.android.lcs.domain.model.request.CreateSubCommentRequest
import com.caldanix.android.lcs.domain.model.response.SubCommentCreateResponse
import com.caldanix.android.lcs.domain.model.response.SubCommentList
import com.caldanix.android.lcs.domain.model.response.SubCommentListResponse
import com.caldanix.android.lcs.domain.model.response.SubCommentMetaData
import com.caldanix.android.lcs.domain.model.response.UserData
import com.caldanix.android.lcs.ui.FeedCommentViewModel
import feedcomment.FeedCommentRepoImpl
import flowutil.FlowBuilder
import kotlinx.coroutines.CoroutineScope

class SubCommentCreateCoroutine(  private val viewModel: FeedCommentViewModel,
                                 private val parentCommentId: String,
                                 private val text: String,
                                 private val attachments: List<CommentAttachmentBody>?) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val call = CreateSubCommentCall(viewModel, parentCommentId, text, attachments)
        val flow = FlowBuilder.flow(call)

        val handler = SubCommentCreateHandler(viewModel, text, parentCommentId, attachments)
        val collected = l8_2.F(handler, flow)

        l8_2.E(collected, viewModel.viewModelScope)
    }

    class SubCommentCreateHandler(
        private val viewModel: FeedCommentViewModel,
        private val text: String,
        private val parentCommentId: String,
        private val attachments: List<CommentAttachmentBody>?
    ) : suspend (Resource<*>) -> Unit {

        override suspend fun invoke(response: Resource<*>) {
            if (response.status == ResourceStatus.SUCCESS) {
                // A null payload skips the local update; a payload of another type throws
                // ClassCastException.
                val data = response.data as SubCommentCreateResponse?
                if (data != null) {
                    // Nothing is added unless the server returned a sub-comment id, which also
                    // becomes the key into subCommentUsers.
                    data.subCommentId?.let { subCommentId ->
                        viewModel.pageCount++
                        val updatedResponseObj = viewModel.subCommentListResponse?.copy()
                        val hasAttachments = attachments != null
                        // Integer division gives whole seconds, e.g. 5_250 ms becomes 5; the two
                        // timestamps come from separate clock reads.
                        val epochSec = System.currentTimeMillis() / 1000
                        val updatedSec = System.currentTimeMillis() / 1000
                        // The request gets the attachments as passed, possibly null, but the local
                        // entry always stores a list, empty when none were given.
                        val safeAttachments = attachments ?: emptyList()
                        val safeInner = SubCommentMetaData(isCreatedSelf = true)
                        // Locally built entry for the sub-comment the user just created
                        val subCommentList = SubCommentList(
                            commentId = parentCommentId,
                            subCommentId = subCommentId,
                            text = text,
                            commentState = "self",
                            commentName = "self",
                            createdAt = epochSec,
                            updatedAt = updatedSec,
                            isSubComment = true,
                            hasAttachments = hasAttachments,
                            subCommentMetaData = safeInner,
                            attachments = safeAttachments
                        )

                        // Starts from an empty list when nothing is cached; inserting at index 0
                        // puts the new sub-comment first.
                        val currentList = updatedResponseObj?.subCommentList?.toMutableList() ?: mutableListOf()
                        currentList.add(0, subCommentList)

                        val fullName = viewModel.prefManager.userName
                        // Splits at the first space: "A B C" gives first name "A" and last name "B
                        // C"; a name without a space gives the whole name and an empty last name.
                        val firstName = fullName.substringBefore(" ")
                        val lastName = if (fullName.contains(" ")) fullName.substringAfter(" ") else ""

                        // The author's display data comes from prefManager, not the server
                        // response, with subCommentRole looked up by the stored user id.
                        val userData = UserData(
                            firstName = firstName,
                            lastName = lastName,
                            profilePicUrl = viewModel.prefManager.profilePicUrl,
                            role = "self",
                            subCommentRole = viewModel.getRoleByLegacyId(
                                viewModel.prefManager.userId,
                                true
                            )
                        )
                        viewModel.subCommentUsers[subCommentId] = userData
                        // When no sub-comment response is cached, the safe-call copy yields null,
                        // so only subCommentUsers records the new entry.
                        viewModel.subCommentListResponse = viewModel.subCommentListResponse?.copy(subCommentList = currentList)
                        // The rebuilt response is republished through Resource.withData together
                        // with the previous state value.
                        viewModel.subCommentListState.value = Resource.withData(viewModel.subCommentListState.value, viewModel.subCommentListResponse)
                        viewModel.hasMore = true
                    }
                }
                // Both branches publish the unmodified response, so observers get every outcome,
                // after any cache change.
                viewModel.subCommentCreateResult.value = response
            } else {
                viewModel.subCommentCreateResult.value = response
            }
        }
    }

    /**
     * Builds a public CreateSubCommentRequest; the cast requires sendSubCommentUseCase.repo to be
     * a FeedCommentRepoImpl, otherwise ClassCastException is thrown before sending.
     */
    class CreateSubCommentCall(
        private val viewModel: FeedCommentViewModel,
        private val parentCommentId: String,
        private val text: String,
        private val attachments: List<CommentAttachmentBody>?
    ) : suspend () -> Any? {

        override suspend fun invoke(): Any? {
            val useCase = viewModel.sendSubCommentUseCase
            val repo = useCase.repo as FeedCommentRepoImpl

            val requestBody = CreateSubCommentRequest(
                commentId = parentCommentId,
                attachments = attachments,
                content = text,
                isPublic = true
            )

            return repo.createSubComment(requestBody)
        }
    }
}
