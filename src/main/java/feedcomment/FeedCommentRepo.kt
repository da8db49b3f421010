package feedcomment

import com.caldanix.android.lcs.domain.model.request.CreateSubCommentRequest
import com.caldanix.android.lcs.domain.model.request.LikeCommentRequest
import com.caldanix.android.lcs.domain.model.request.ReportCommentRequest
import com.caldanix.android.lcs.domain.model.request.UpdateCommentRequest
import com.caldanix.android.lcs.domain.model.response.CommentListResponse
import com.caldanix.android.lcs.domain.model.response.FeedCommentUpdateResponse
import com.caldanix.android.lcs.domain.model.response.PinnedCommentResponse
import com.caldanix.android.lcs.domain.model.response.Reaction
import com.caldanix.android.lcs.domain.model.response.RepoReasonItem
import com.caldanix.android.lcs.domain.model.response.SubCommentCreateResponse
import com.caldanix.android.lcs.domain.model.response.SubCommentListResponse
import com.caldanix.android.lcs.domain.model.response.UploadMediaResponse

/**
 * The comments service of a feed post: comments and replies, likes, reports, the pinned comment
 * and attachments. Each call throws ApiResult.NetworkError offline and ApiResult.ServerError with
 * the message to show when the service refuses.
 */
interface FeedCommentRepo {
    /** Posts a new comment on request.postId. */
    suspend fun updateComment(request: UpdateCommentRequest): FeedCommentUpdateResponse

    /** A page of pageNumber comments on the post query, after the page customParams names. */
    suspend fun getCommentList(query: String, pageNumber: Int, customParams: Map<String, String>?): CommentListResponse

    suspend fun getSubCommentList(query: String, customParams: Map<String, String>?): SubCommentListResponse

    suspend fun getReaction(commentId: String): Reaction

    suspend fun likeComment(request: LikeCommentRequest): FeedCommentUpdateResponse

    suspend fun reportComment(request: ReportCommentRequest): FeedCommentUpdateResponse

    /** Deletes the reply commentId. */
    suspend fun fetchComment(commentId: String): FeedCommentUpdateResponse

    suspend fun reportSubComment(request: ReportCommentRequest): FeedCommentUpdateResponse

    suspend fun getReportReasons(): List<RepoReasonItem>

    suspend fun deleteComment(commentId: String): FeedCommentUpdateResponse

    suspend fun editComment(commentId: String, request: UpdateCommentRequest): FeedCommentUpdateResponse

    suspend fun createSubComment(request: CreateSubCommentRequest): SubCommentCreateResponse

    /** The pinned comment of the post commentId. */
    suspend fun pinComment(commentId: String): PinnedCommentResponse

    suspend fun uploadImage(path: String?): UploadMediaResponse
}
