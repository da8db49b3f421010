/*
 * Reports a comment through the feed comment repository and folds the result into the view model's
 * cached comment list. Invoking it wraps a ReportCommentCall in a flow from FlowBuilder, pairs
 * that flow with a ReportCommentHandler in l8_2.F, and passes the result together with
 * viewModelScope to l8_2.E. On success the handler rewrites commentListResponse with the reported
 * comment flagged, republishes it in commentListState and calls the callback; every response is
 * then emitted to reportReasonsFlow.
 */
package app.comment

import app.core.Resource
import app.core.Resource.Status as ResourceStatus
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.measurement.l8_2
import com.caldanix.android.lcs.domain.model.request.ReportCommentRequest
import com.caldanix.android.lcs.domain.model.response.Comment
import com.caldanix.android.lcs.domain.model.response.CommentData
import com.caldanix.android.lcs.domain.model.response.CommentListResponse
import com.caldanix.android.lcs.ui.FeedCommentViewModel
import feedcomment.FeedCommentRepoImpl
import flowutil.FlowBuilder
import kotlinx.coroutines.CoroutineScope

class ReportCommentCoroutine( private val viewModel: FeedCommentViewModel,
                              private val request: ReportCommentRequest,
                              private val callback: (Comment) -> Unit) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val call = ReportCommentCall(viewModel, request)
        val flow = FlowBuilder.flow(call)

        val handler = ReportCommentHandler(viewModel, request, callback)
        val collected = l8_2.F(handler, flow)

        l8_2.E(collected, viewModel.viewModelScope)
    }

    class ReportCommentHandler(
        private val viewModel: FeedCommentViewModel,
        private val request: ReportCommentRequest,
        private val callback: (Comment) -> Unit
    ) : suspend (Resource<*>) -> Unit {

        override suspend fun invoke(
            response: Resource<*>
        ) {
            // Only a SUCCESS status touches the cache; any other status goes straight to the
            // emission at the end.
            if (response.status == ResourceStatus.SUCCESS) {
                val commentId = request.commentId
                val updatedResponseObj = viewModel.commentListResponse
                val mutableList = updatedResponseObj?.commentList?.toMutableList()
                // The rebuilt response keeps metadata, count, paging key and user data from the
                // cache, all null when nothing is cached; its commentList is set further down.
                val updatedResponse = CommentListResponse(
                    postMetaData = updatedResponseObj?.postMetaData,
                    commentsCount = updatedResponseObj?.commentsCount,
                    lastEvaluatedKey = updatedResponseObj?.lastEvaluatedKey,
                    userData = updatedResponseObj?.userData
                )

                // targetIndex stays -1 only when no comment matched, and then reportedData stays
                // null, so the index is not used as -1.
                var targetIndex = -1
                var reportedData: CommentData? = null

                // Mark the reported comment in the cached list
                if (mutableList != null) {
                    for (comment in mutableList) {
                        if (comment.commentId == commentId) {
                            targetIndex = mutableList.indexOf(comment)
                            // Same comment data with isReported forced to true; reportCount is
                            // carried over unchanged, not incremented.
                            reportedData = CommentData(
                                commentedByUser = comment.commentData.commentedByUser,
                                liked = comment.commentData.liked,
                                likesCount = comment.commentData.likesCount,
                                reportCount = comment.commentData.reportCount,
                                isReported = true,
                                subCommentsCount = comment.commentData.subCommentsCount,
                                likeTypeList = comment.commentData.likeTypeList,
                                likeType = comment.commentData.likeType
                            )
                        }
                    }
                }

                if (reportedData != null) {
                    try {
                        // The matched entry is replaced by a copy holding the new data, and that
                        // updated comment goes to the callback; an exception is printed and
                        // swallowed, so the cache is still republished below.
                        mutableList!![targetIndex] = mutableList[targetIndex].copy(commentData = reportedData)
                        callback(mutableList[targetIndex])
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // A null cached list becomes an empty list, so the published response holds a list
                // either way.
                updatedResponse.commentList = mutableList?.toList() ?: emptyList()
                viewModel.commentListResponse = updatedResponse
                viewModel.commentListState.value = Resource.withData(viewModel.commentListState.value, updatedResponse)
            }
            // Emitted after the cache update, so a collector reacting to a successful report
            // already sees the flagged comment in commentListState.
            viewModel.reportReasonsFlow.emit(response)
        }
    }

    /**
     * The cast requires reportCommentUseCase.repo to be a FeedCommentRepoImpl, otherwise
     * ClassCastException is thrown before sending.
     */
    class ReportCommentCall(
        private val viewModel: FeedCommentViewModel,
        private val request: ReportCommentRequest
    ) : suspend () -> Any? {

        override suspend fun invoke(): Any? {
            val useCase = viewModel.reportCommentUseCase
            val repo = useCase.repo as FeedCommentRepoImpl
            return repo.reportComment(request)
        }
    }
}
