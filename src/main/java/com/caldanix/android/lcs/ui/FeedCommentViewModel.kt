package com.caldanix.android.lcs.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.comment.LikeFeedPostAction
import app.contentui.SingleUseValue
import com.caldanix.android.feed.data.remote.dto.FeedItemDto
import androidx.lifecycle.viewModelScope
import app.core.ApiResult
import app.core.Resource
import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody
import com.caldanix.android.lcs.domain.model.request.CreateSubCommentRequest
import com.caldanix.android.lcs.domain.model.request.LikeCommentRequest
import com.caldanix.android.lcs.domain.model.request.ReportCommentRequest
import com.caldanix.android.lcs.domain.model.request.UpdateCommentRequest
import com.caldanix.android.lcs.domain.model.response.Comment
import com.caldanix.android.lcs.domain.model.response.CommentListResponse
import com.caldanix.android.lcs.domain.model.response.FeedCommentUpdateResponse
import com.caldanix.android.lcs.domain.model.response.PinnedCommentResponse
import com.caldanix.android.lcs.domain.model.response.Reaction
import com.caldanix.android.lcs.domain.model.response.RepoReasonItem
import com.caldanix.android.lcs.domain.model.response.SubCommentCreateResponse
import com.caldanix.android.lcs.domain.model.response.SubCommentList
import com.caldanix.android.lcs.domain.model.response.SubCommentListResponse
import com.caldanix.android.lcs.domain.model.response.UploadMediaResponse
import feedcomment.FeedCommentRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The comments of one feed post and the replies of one comment, with the post's reactions and
 * pinned comment. Every load publishes loading, then success, an error (its message also goes out
 * on [commentEvents]) or no internet.
 */
class FeedCommentViewModel(val repo: FeedCommentRepo) : ViewModel() {

    val commentListState = MutableStateFlow<Resource<CommentListResponse>>(Resource.loading())
    val reactionsState = MutableStateFlow<Resource<Reaction>>(Resource.loading())
    val pinnedCommentState = MutableStateFlow<Resource<PinnedCommentResponse>>(Resource.loading())
    val postCommentState = MutableStateFlow<Resource<FeedCommentUpdateResponse>>(Resource.success())
    val subCommentsState = MutableStateFlow<Resource<SubCommentListResponse>>(Resource.loading())
    val reportReasonsFlow = MutableStateFlow<List<RepoReasonItem>>(emptyList())
    /** The report sheets' reasons, as they load. */
    val reportReasons = MutableStateFlow<Resource<List<RepoReasonItem>>>(Resource.loading())
    val commentEvents = MutableSharedFlow<String>(extraBufferCapacity = 8)

    /** The replies screen's names: the state of a reply being posted, and the messages to show. */
    val commentRequestState = MutableStateFlow<Resource<SubCommentCreateResponse>>(Resource.success())
    val commentEvent get() = commentEvents

    var commentListResponse: CommentListResponse? = null
    var subCommentListResponse: SubCommentListResponse? = null
    var pinnedCommentResponse: PinnedCommentResponse? = null
    var reaction: Reaction? = null
    var lastEvaluatedKey: Map<String, String>? = null
    var hasMore = false
    var subCommentsCount = 0
    /** The replies of the open comment as its header shows them (counted up and down as replies come and go). */
    var pageCount = 0

    /** The outcome of liking a feed item's first comment, and of reacting to the feed post itself. */
    val likeFeedCommentState = MutableLiveData<Resource<FeedItemDto>>()
    val likeFeedPostState = MutableLiveData<SingleUseValue<Resource<FeedItemDto>>>()

    /** The comment whose replies were opened last; its replies reload when the screen resumes. */
    var selectedPostId: String? = null

    /** The first page of the post's comments. */
    fun getComments(referenceId: String?) {
        lastEvaluatedKey = null
        loadComments(referenceId)
    }

    /** The next page after [lastEvaluatedKey], appended to the comments listed. */
    fun loadComments(referenceId: String?) {
        if (referenceId == null) return
        val after = lastEvaluatedKey
        load(commentListState) {
            val page = repo.getCommentList(referenceId, PAGE_SIZE, after)
            val shown = if (after == null) emptyList() else commentListResponse?.commentList.orEmpty()
            page.commentList = (shown + page.commentList).distinctBy { it.commentId }
            lastEvaluatedKey = page.lastEvaluatedKey
            hasMore = page.lastEvaluatedKey != null
            commentListResponse = page
            page
        }
    }

    fun fetchReactions(referenceId: String?) {
        if (referenceId == null) return
        load(reactionsState) { repo.getReaction(referenceId).also { reaction = it } }
    }

    fun fetchPinnedComment(referenceId: String?) {
        if (referenceId == null) return
        load(pinnedCommentState) { repo.pinComment(referenceId).also { pinnedCommentResponse = it } }
    }

    /** Reloads the post's comments and the replies of [commentId]. */
    fun loadMoreReplies(referenceId: String, commentId: String) {
        getComments(referenceId)
        getSubComments(commentId)
    }

    /** A new comment on the post; an empty one without attachments is not sent. */
    fun postComment(text: String, referenceId: String?, attachments: List<CommentAttachmentBody>?) {
        if (referenceId == null || (text.isBlank() && attachments.isNullOrEmpty())) return
        load(postCommentState) {
            repo.updateComment(UpdateCommentRequest(referenceId, text.trim(), attachments)).also { getComments(referenceId) }
        }
    }

    /** Edits the comment [commentId] with the text and attachments of [request]. */
    fun updateComment(commentId: String, request: UpdateCommentRequest) {
        if (request.content.isBlank() && request.attachments.isNullOrEmpty()) return
        load(postCommentState) {
            repo.editComment(commentId, request).also { getComments(request.postId) }
        }
    }

    fun deleteComment(commentId: String, onDeleted: (Comment?) -> Unit) {
        viewModelScope.launch {
            call { repo.deleteComment(commentId) } ?: return@launch
            val deleted = commentListResponse?.commentList?.firstOrNull { it.commentId == commentId }
            commentListResponse?.let { setComments(it.commentList.filter { c -> c.commentId != commentId }) }
            onDeleted(deleted)
        }
    }

    /** Likes (or takes back the like on) a post, comment or reply; [onLiked] runs once it is saved. */
    fun likeComment(request: LikeCommentRequest, onLiked: (LikeCommentRequest) -> Unit) {
        viewModelScope.launch {
            call { repo.likeComment(request) } ?: return@launch
            onLiked(request)
        }
    }

    fun likeCommentRequest(request: LikeCommentRequest, onLiked: (LikeCommentRequest) -> Unit) = likeComment(request, onLiked)

    /** Sends [feedItem]'s reaction to its post (myPostReactionType; 0 takes it back). */
    fun likeFeedPostComment(feedItem: FeedItemDto) {
        viewModelScope.launch { LikeFeedPostAction(this@FeedCommentViewModel, feedItem)(this) }
    }

    fun loadReportReasons() {
        load(reportReasons) { repo.getReportReasons().also { reportReasonsFlow.value = it } }
    }

    fun reportComment(request: ReportCommentRequest, isReply: Boolean) {
        viewModelScope.launch {
            val done = call { if (isReply) repo.reportSubComment(request) else repo.reportComment(request) }
            done?.displayText?.let { commentEvents.emit(it) }
        }
    }

    fun getSubComments(commentId: String) {
        selectedPostId = commentId
        load(subCommentsState) {
            repo.getSubCommentList(commentId, null).also {
                subCommentListResponse = it
                subCommentsCount = it.subCommentList.size
                pageCount = it.subCommentList.size
            }
        }
    }

    fun loadSubComments(commentId: String) = getSubComments(commentId)

    /** A reply to [commentId]; an empty one without attachments is not sent. */
    fun postSubComment(commentId: String, text: String?, attachments: List<CommentAttachmentBody>?) {
        if (text.isNullOrBlank() && attachments.isNullOrEmpty()) return
        load(commentRequestState) {
            repo.createSubComment(CreateSubCommentRequest(commentId, attachments, text?.trim(), true)).also { getSubComments(commentId) }
        }
    }

    fun deleteSubComment(subCommentId: String, commentId: String) {
        viewModelScope.launch {
            call { repo.fetchComment(subCommentId) } ?: return@launch
            getSubComments(commentId)
        }
    }

    /** Uploads each picked image; [onUploaded] gets those that went up. */
    fun uploadAttachments(paths: List<String>, onUploaded: (List<UploadMediaResponse>) -> Unit = {}) {
        viewModelScope.launch {
            onUploaded(paths.mapNotNull { path -> call { repo.uploadImage(path) } })
        }
    }

    /** Shows each message once as a toast; [isHandled] holds back a second one until the first is shown. */
    suspend fun handleCommentEvent(context: Context, scope: CoroutineScope, isHandled: MutableState<Boolean>) {
        commentEvents.collect { message ->
            if (!isHandled.value) {
                isHandled.value = true
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                scope.launch { isHandled.value = false }
            }
        }
    }

    fun setComments(comments: List<Comment>) {
        // A new response: the listed one changed in place would equal it, and the state would drop it.
        val current = commentListResponse?.copy(commentList = comments) ?: return
        commentListResponse = current
        commentListState.value = Resource.success(current)
    }

    fun setSubComments(replies: List<SubCommentList>) {
        val current = subCommentListResponse ?: return
        current.subCommentList = replies
        subCommentsState.value = Resource.success(current.copy(subCommentList = replies))
    }

    private fun <T> load(state: MutableStateFlow<Resource<T>>, block: suspend () -> T) {
        state.value = Resource.loading()
        viewModelScope.launch {
            state.value = try {
                Resource.success(block())
            } catch (e: ApiResult.NetworkError) {
                Resource.internet(e.message)
            } catch (e: ApiResult.ServerError) {
                commentEvents.emit(e.message.orEmpty())
                Resource.error(e.message)
            }
        }
    }

    /** The call's answer, or null after its failure went out on [commentEvents]. */
    private suspend fun <T> call(block: suspend () -> T): T? = try {
        block()
    } catch (e: Exception) {
        if (e !is ApiResult.NetworkError && e !is ApiResult.ServerError) throw e
        commentEvents.emit(e.message.orEmpty())
        null
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
