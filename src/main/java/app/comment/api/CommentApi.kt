/*
 * Declares the Retrofit calls for comments, sub-comments, reactions, pinned comments, report
 * reasons, media upload and comment likes. Every method is a suspend function returning a Retrofit
 * Response wrapping GeneralLcsResponse, so callers read the HTTP status from Response and the
 * payload from its body. Paths are relative and resolve against the base URL of whichever Retrofit
 * instance creates this interface. The call sequence is up to callers; nothing here keeps state
 * between calls.
 */
package app.comment.api

import com.caldanix.android.lcs.domain.model.request.CommentListRequest
import com.caldanix.android.lcs.domain.model.request.CreateSubCommentRequest
import com.caldanix.android.lcs.domain.model.request.LikeCommentRequest
import com.caldanix.android.lcs.domain.model.request.PinnedCommentRequest
import com.caldanix.android.lcs.domain.model.request.ReportCommentRequest
import com.caldanix.android.lcs.domain.model.request.ReportSubCommentRequest
import com.caldanix.android.lcs.domain.model.request.SubCommentListRequest
import com.caldanix.android.lcs.domain.model.request.UpdateCommentRequest
import com.caldanix.android.lcs.domain.model.response.CommentListResponse
import com.caldanix.android.lcs.domain.model.response.FeedCommentUpdateResponse
import com.caldanix.android.lcs.domain.model.response.PinnedCommentResponse
import com.caldanix.android.lcs.domain.model.response.Reaction
import com.caldanix.android.lcs.domain.model.response.ReportReasons
import com.caldanix.android.lcs.domain.model.response.SubCommentCreateResponse
import com.caldanix.android.lcs.domain.model.response.SubCommentListResponse
import com.caldanix.android.lcs.domain.model.response.UploadMediaResponse
import com.caldanix.android.models.response.GeneralLcsResponse
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface CommentApi {

    /**
     * The path ends in the literal segment referenceId, not a placeholder, so the id and any
     * paging fields travel inside the JSON body.
     */
    @POST("v2/comments/find/referenceId")
    suspend fun findComments(
        @Body commentListRequest: CommentListRequest
    ): Response<GeneralLcsResponse<CommentListResponse>>

    @POST("v1/comment/report")
    suspend fun reportComment(
        @Body reportCommentRequest: ReportCommentRequest
    ) :Response<GeneralLcsResponse<FeedCommentUpdateResponse>>

    /**
     * commentId fills the path placeholder, and Retrofit URL-encodes it by default. The edited
     * content goes in the body.
     */
    @POST("v1/update/comment/{commentId}")
    suspend fun updateComment(
        @Path("commentId") commentId: String,
        @Body reportCommentRequest: UpdateCommentRequest
    ) :Response<GeneralLcsResponse<FeedCommentUpdateResponse>>


    /**
     * Only the id is sent; a DELETE here carries no body.
     */
    @DELETE("v1/subComment/DeleteFromTable/{subCommentId}")
    suspend fun deleteSubComment(
        @Path("subCommentId") subCommentId: String
    ) :Response<GeneralLcsResponse<FeedCommentUpdateResponse>>

    @POST("v1/subComment/report")
    suspend fun reportSubComment(
        @Body reportCommentRequest: ReportSubCommentRequest
    ) :Response<GeneralLcsResponse<FeedCommentUpdateResponse>>

    /**
     * Creation sends the same UpdateCommentRequest body type as updateComment and returns the same
     * response type.
     */
    @POST("v1/comment/create")
    suspend fun createComment(
        @Body reportCommentRequest: UpdateCommentRequest
    ) :Response<GeneralLcsResponse<FeedCommentUpdateResponse>>

    /**
     * A GET whose only input is postId in the path; a Reaction comes back inside the general
     * wrapper.
     */
    @GET("v1/like/find/{postId}")
    suspend fun findReaction(
        @Path("postId") postId: String
    ) :Response<GeneralLcsResponse<Reaction>>


    @POST("v1/subcomment/create")
    suspend fun createSubComment(
        @Body reportCommentRequest: CreateSubCommentRequest
    ) :Response<GeneralLcsResponse<SubCommentCreateResponse>>


    /**
     * As with findComments, the path ends in a literal segment, so the comment id goes in the
     * request body.
     */
    @POST("v1/subcomment/find/commentId")
    suspend fun findSubComments(
        @Body subCommentListRequest: SubCommentListRequest
    ): Response<GeneralLcsResponse<SubCommentListResponse>>

    @POST("v1/getPinnedComment")
    suspend fun getPinnedComment(
        @Body pinnedCommentRequest: PinnedCommentRequest
    ) :Response<GeneralLcsResponse<PinnedCommentResponse>>

    @DELETE("v1/comment/delete/{commentId}")
    suspend fun deleteComment(
        @Path("commentId") commentId: String
    ) :Response<GeneralLcsResponse<FeedCommentUpdateResponse>>

    /**
     * The Headers annotation adds a fixed service-name header to this call only. The part is
     * nullable, and Retrofit omits a null part from the multipart body.
     */
    @Multipart
    @Headers("service-name:Brightpath-LCSService")
    @POST("v1/media/upload")
    suspend fun uploadMedia(
        @Part files: MultipartBody.Part?
    ): Response<GeneralLcsResponse<UploadMediaResponse>>

    /**
     * Takes no input, so each call fetches the whole list of report reasons.
     */
    @GET("v1/reportReasons")
    suspend fun getReportReasons(
    ): Response<GeneralLcsResponse<ReportReasons>>

    @POST("v1/discussion/like")
    suspend fun likeComment(
        @Body likeCommentRequest: LikeCommentRequest
    ): Response<GeneralLcsResponse<FeedCommentUpdateResponse>>

}
