/*
 * Implements FeedCommentRepo by sending comment, sub-comment, reaction, report, pin and
 * media-upload calls through CommentApi, then either returning the unwrapped payload or throwing
 * an ApiResult error. Every public method first checks networkHandler.isConnected and throws
 * ApiResult.NetworkError before building or sending a request when offline. Outside uploadImage, a
 * reply is accepted only when the response is successful, its body status is 200 and the body's
 * response field is non-null; anything else becomes ApiResult.ServerError. Some methods report
 * failures using the body's error text or the raw error body as they stand, while others parse the
 * error body as JSON through extractErrorMessage. Image uploads go through the separate
 * mediaService as a multipart part.
 */
package feedcomment

import android.content.Context
import android.util.Log

import app.comment.api.CommentApi
import app.core.NetworkChecker

import com.caldanix.android.R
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
import com.caldanix.android.lcs.domain.model.response.RepoReasonItem
import com.caldanix.android.lcs.domain.model.response.SubCommentCreateResponse
import com.caldanix.android.lcs.domain.model.response.SubCommentListResponse
import com.caldanix.android.lcs.domain.model.response.UploadMediaResponse

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.internal.http2.StreamResetException

import org.json.JSONObject

import app.core.ApiResult

/**
 * context is used only to read the localized fallback messages; apiService serves every call
 * except uploadImage, which goes through mediaService.
 */
class FeedCommentRepoImpl(
    val context: Context,
    private val apiService: CommentApi,
    private val mediaService: CommentApi,
    private val networkHandler: NetworkChecker
) : FeedCommentRepo {
    /**
     * Sends the request through apiService.createComment. On failure it checks in this order: a
     * 200-status body with a null response throws the generic message; otherwise a non-empty body
     * error is thrown as is, then the raw error body text, then the generic message.
     */
    override suspend fun updateComment(request: UpdateCommentRequest): FeedCommentUpdateResponse {
        if (!networkHandler.isConnected) {
            throw ApiResult.NetworkError
        }
        val result = apiService.createComment(request)
        if (result.isSuccessful) {
            // A successful HTTP response whose body status is anything other than 200 does not
            // return here and falls through to the error checks below.
            if (result.body()?.status == 200) {
                result.body()?.response?.let {
                    return it
                } ?: throw ApiResult.ServerError(context.getString(R.string.err_something_wrong))
            }
        }
        // Reached either on an unsuccessful response or on a non-200 body status, so the body's
        // own error text takes priority over the raw error body.
        if (!result.body()?.error.isNullOrEmpty()) {
            throw ApiResult.ServerError(result.body()?.error)
        }
        // The raw error body text is thrown verbatim, even when it is JSON; string() consumes the
        // body, so it is read only once here.
        result.errorBody()?.string()?.let {
            throw ApiResult.ServerError(it)
        } ?: throw ApiResult.ServerError(context.getString(R.string.err_something_wrong))
    }

    /**
     * Pages through top-level comments: pageNumber and query are packed into CommentListRequest
     * together with the optional customParams, and errors are reported in the same order as in
     * updateComment.
     */
    override suspend fun getCommentList(
        query: String,
        pageNumber: Int,
        customParams: Map<String, String>?
    ): CommentListResponse {
        if (!networkHandler.isConnected) {
            throw ApiResult.NetworkError
        }
        val result = apiService.findComments(
            CommentListRequest(
                pageNumber, query,
                customParams
            )
        )
        if (result.isSuccessful) {
            if (result.body()?.status == 200) {
                result.body()?.response?.let {
                    return it
                } ?: throw ApiResult.ServerError(context.getString(R.string.err_something_wrong))
            }
        }
        if (!result.body()?.error.isNullOrEmpty()) {
            throw ApiResult.ServerError(result.body()?.error)
        }
        result.errorBody()?.string()?.let {
            throw ApiResult.ServerError(it)
        } ?: throw ApiResult.ServerError(context.getString(R.string.err_something_wrong))
    }

    /**
     * Same flow as getCommentList but without a page number, using SubCommentListRequest and
     * findSubComments.
     */
    override suspend fun getSubCommentList(
        query: String,
        customParams: Map<String, String>?
    ): SubCommentListResponse {
        if (!networkHandler.isConnected) {
            throw ApiResult.NetworkError
        }
        val result = apiService.findSubComments(
            SubCommentListRequest(
                query,
                customParams
            )
        )
        if (result.isSuccessful) {
            if (result.body()?.status == 200) {
                result.body()?.response?.let {
                    return it
                } ?: throw ApiResult.ServerError(context.getString(R.string.err_something_wrong))
            }
        }
        if (!result.body()?.error.isNullOrEmpty()) {
            throw ApiResult.ServerError(result.body()?.error)
        }
        result.errorBody()?.string()?.let {
            throw ApiResult.ServerError(it)
        } ?: throw ApiResult.ServerError(context.getString(R.string.err_something_wrong))
    }

    /**
     * Looks up the reaction for commentId with findReaction and returns the unwrapped payload;
     * errors follow the updateComment order.
     */
    override suspend fun getReaction(commentId: String): com.caldanix.android.lcs.domain.model.response.Reaction {
        if (!networkHandler.isConnected) {
            throw ApiResult.NetworkError
        }
        val result = apiService.findReaction(commentId)
        if (result.isSuccessful) {
            if (result.body()?.status == 200) {
                result.body()?.response?.let {
                    return it
                } ?: throw ApiResult.ServerError(context.getString(R.string.err_something_wrong))
            }
        }
        if (!result.body()?.error.isNullOrEmpty()) {
            throw ApiResult.ServerError(result.body()?.error)
        }
        result.errorBody()?.string()?.let {
            throw ApiResult.ServerError(it)
        } ?: throw ApiResult.ServerError(context.getString(R.string.err_something_wrong))
    }

    /**
     * Any failure is thrown with the message taken from the raw error body by extractErrorMessage.
     * For example, {"error":"Already liked"} yields "Already liked", and any other body yields the
     * default text.
     */
    override suspend fun likeComment(request: LikeCommentRequest): FeedCommentUpdateResponse {
        if (!networkHandler.isConnected) {
            throw ApiResult.NetworkError
        }
        val result = apiService.likeComment(request)
        if (result.isSuccessful) {
            if (result.body()?.status == 200) {
                result.body()?.response?.let {
                    return it
                } ?: throw ApiResult.ServerError(context.getString(R.string.err_something_wrong))
            }
        }
        if (!result.body()?.error.isNullOrEmpty()) {
            throw ApiResult.ServerError(result.errorBody()?.string().extractErrorMessage())
        } else {
            throw ApiResult.ServerError(result.errorBody()?.string().extractErrorMessage())
        }
    }

    /**
     * Reports a comment with the request passed unchanged; failures are reported through
     * extractErrorMessage, as in likeComment.
     */
    override suspend fun reportComment(request: ReportCommentRequest): FeedCommentUpdateResponse {
        if (!networkHandler.isConnected) {
            throw ApiResult.NetworkError
        }
        val result = apiService.reportComment(request)
        if (result.isSuccessful) {
            if (result.body()?.status == 200) {
                result.body()?.response?.let {
                    return it
                } ?: throw ApiResult.ServerError(context.getString(R.string.err_something_wrong))
            }
        }
        if (!result.body()?.error.isNullOrEmpty()) {
            throw ApiResult.ServerError(result.errorBody()?.string().extractErrorMessage())
        } else {
            throw ApiResult.ServerError(result.errorBody()?.string().extractErrorMessage())
        }
    }

    /**
     * Passes commentId to apiService.deleteSubComment and returns the unwrapped
     * FeedCommentUpdateResponse; failures are reported through extractErrorMessage.
     */
    override suspend fun fetchComment(commentId: String): FeedCommentUpdateResponse {
        if (!networkHandler.isConnected) {
            throw ApiResult.NetworkError
        }
        val result = apiService.deleteSubComment(commentId)
        if (result.isSuccessful) {
            if (result.body()?.status == 200) {
                result.body()?.response?.let {
                    return it
                } ?: throw ApiResult.ServerError(context.getString(R.string.err_something_wrong))
            }
        }
        if (!result.body()?.error.isNullOrEmpty()) {
            throw ApiResult.ServerError(result.errorBody()?.string().extractErrorMessage())
        } else {
            throw ApiResult.ServerError(result.errorBody()?.string().extractErrorMessage())
        }
    }

    /**
     * Converts the comment report into a ReportSubCommentRequest before calling reportSubComment:
     * commentId becomes subCommentId and reasonId is kept.
     */
    override suspend fun reportSubComment(request: ReportCommentRequest): FeedCommentUpdateResponse {
        if (!networkHandler.isConnected) {
            throw ApiResult.NetworkError
        }
        val result = apiService.reportSubComment(
            ReportSubCommentRequest(
                subCommentId = request.commentId,
                reasonId = request.reasonId
            )
        )
        if (result.isSuccessful) {
            if (result.body()?.status == 200) {
                result.body()?.response?.let {
                    return it
                } ?: throw ApiResult.ServerError(context.getString(R.string.err_something_wrong))
            }
        }
        if (!result.body()?.error.isNullOrEmpty()) {
            throw ApiResult.ServerError(result.errorBody()?.string().extractErrorMessage())
        } else {
            throw ApiResult.ServerError(result.errorBody()?.string().extractErrorMessage())
        }
    }

    override suspend fun getReportReasons(): List<RepoReasonItem> {
        if (!networkHandler.isConnected) {
            throw ApiResult.NetworkError
        }
        val result = apiService.getReportReasons()
        if (result.isSuccessful) {
            if (result.body()?.status == 200) {
                // Only the reportReasons list nested in the response is returned. A missing
                // response or a null list throws the generic message, while an empty list is
                // returned as is.
                result.body()?.response?.reportReasons?.let {
                    return it
                } ?: throw ApiResult.ServerError(context.getString(R.string.err_something_wrong))
            }
        }
        if (!result.body()?.error.isNullOrEmpty()) {
            throw ApiResult.ServerError(result.errorBody()?.string().extractErrorMessage())
        } else {
            throw ApiResult.ServerError(result.errorBody()?.string().extractErrorMessage())
        }
    }

    /**
     * Deletes a top-level comment by id; success and failure handling match likeComment.
     */
    override suspend fun deleteComment(commentId: String): FeedCommentUpdateResponse {
        if (!networkHandler.isConnected) {
            throw ApiResult.NetworkError
        }
        val result = apiService.deleteComment(commentId)
        if (result.isSuccessful) {
            if (result.body()?.status == 200) {
                result.body()?.response?.let {
                    return it
                } ?: throw ApiResult.ServerError(context.getString(R.string.err_something_wrong))
            }
        }
        if (!result.body()?.error.isNullOrEmpty()) {
            throw ApiResult.ServerError(result.errorBody()?.string().extractErrorMessage())
        } else {
            throw ApiResult.ServerError(result.errorBody()?.string().extractErrorMessage())
        }
    }

    /**
     * Sends commentId and the request to apiService.updateComment; failures are reported through
     * extractErrorMessage.
     */
    override suspend fun editComment(
        commentId: String,
        request: UpdateCommentRequest
    ): FeedCommentUpdateResponse {
        if (!networkHandler.isConnected) {
            throw ApiResult.NetworkError
        }
        val result = apiService.updateComment(commentId, request)
        if (result.isSuccessful) {
            if (result.body()?.status == 200) {
                result.body()?.response?.let {
                    return it
                } ?: throw ApiResult.ServerError(context.getString(R.string.err_something_wrong))
            }
        }
        if (!result.body()?.error.isNullOrEmpty()) {
            throw ApiResult.ServerError(result.errorBody()?.string().extractErrorMessage())
        } else {
            throw ApiResult.ServerError(result.errorBody()?.string().extractErrorMessage())
        }
    }

    /**
     * Turns a raw error body into a user message. Null input, text that is not JSON, or JSON
     * without an "error" key all keep the default text, while {"error":"Comment too long"} returns
     * "Comment too long".
     */
    private fun String?.extractErrorMessage(): String {
        // The default is a fixed English literal, not the localized err_something_wrong resource
        // used elsewhere in this class.
        var message = "Something wrong happened, please retry again"
        if (this != null) {
            try {
                val jsonObject = JSONObject(this)
                message = jsonObject.getString("error")
            } catch (ex: Exception) {
                // not a JSON error body: keep the default message
            }
        }
        return message
    }

    /**
     * Creates a reply under a comment. Error handling follows the updateComment order, so the body
     * error text or the raw error body is thrown verbatim rather than parsed.
     */
    override suspend fun createSubComment(request: CreateSubCommentRequest): SubCommentCreateResponse {
        if (!networkHandler.isConnected) {
            throw ApiResult.NetworkError
        }
        val result = apiService.createSubComment(request)
        if (result.isSuccessful) {
            if (result.body()?.status == 200) {
                result.body()?.response?.let {
                    return it
                }
                    ?: throw ApiResult.ServerError(context.getString(R.string.err_something_wrong))
            }
        }
        if (!result.body()?.error.isNullOrEmpty()) {
            throw ApiResult.ServerError(result.body()?.error)
        }
        result.errorBody()?.string()?.let {
            throw ApiResult.ServerError(it)
        } ?: throw ApiResult.ServerError(context.getString(R.string.err_something_wrong))
    }

    /**
     * Pins the comment by wrapping commentId in PinnedCommentRequest for getPinnedComment;
     * failures are reported through extractErrorMessage.
     */
    override suspend fun pinComment(commentId: String): PinnedCommentResponse {
        if (!networkHandler.isConnected) {
            throw ApiResult.NetworkError
        }
        val result = apiService.getPinnedComment(
            PinnedCommentRequest(
                commentId
            )
        )
        if (result.isSuccessful) {
            if (result.body()?.status == 200) {
                result.body()?.response?.let {
                    return it
                }
                    ?: throw ApiResult.ServerError(context.getString(R.string.err_something_wrong))
            }
        }
        if (!result.body()?.error.isNullOrEmpty()) {
            throw ApiResult.ServerError(result.errorBody()?.string().extractErrorMessage())
        } else {
            throw ApiResult.ServerError(result.errorBody()?.string().extractErrorMessage())
        }
    }

    /**
     * Uploads a local image as the multipart form field "file" through mediaService. A null path
     * sends a null part to uploadMedia rather than stopping early. Here the body error and the raw
     * error body are checked before the payload, and any unsuccessful response gives only the
     * generic message.
     */
    override suspend fun uploadImage(path: String?): UploadMediaResponse {
        Log.d("imageattachment", "FeedCommentRepoImpl uploadImage $path")
        if (!networkHandler.isConnected) {
            throw ApiResult.NetworkError
        }
        val part = path?.let {
            val file = File(it)
            val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull())
            MultipartBody.Part.createFormData(
                "file",
                "ExampleApp_${System.currentTimeMillis()}_${file.name}",
                requestFile
            )
        }
        try {
            // A StreamResetException raised during this upload call is rethrown as a ServerError
            // that carries the max_file_size_error_message string.
            val result = mediaService.uploadMedia(part)
            if (result.isSuccessful) {
                if (!result.body()?.error.isNullOrEmpty()) {
                    throw ApiResult.ServerError(result.body()?.error)
                }
                result.errorBody()?.string()?.let {
                    throw ApiResult.ServerError(it)
                }
                // Reached only when neither error field is set; a null response payload still
                // throws the generic message.
                result.body()?.response?.let {
                    return it
                }
                    ?: throw ApiResult.ServerError(context.getString(R.string.err_something_wrong))
            } else {
                throw ApiResult.ServerError(context.getString(R.string.err_something_wrong))
            }
        } catch (ex: StreamResetException) {
            // a reset stream during upload is reported as a file-size error
            throw ApiResult.ServerError(context.getString(R.string.max_file_size_error_message))
        }
    }
}
