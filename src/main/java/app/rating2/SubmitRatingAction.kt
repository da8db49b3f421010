/*
 * Sends a multipart rating submission after a connectivity check, building text parts from the
 * comment, rating and stored user data, one file part per attachment path, and throwing a server
 * error when the HTTP response fails.
 */
package app.rating2

import android.webkit.MimeTypeMap
import app.core.getApiKey
import app.core.ApiResult
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class SubmitRatingAction(
    private val repository: RatingRepository,
    private val comment: String,
    private val rating: String,
    private val attachmentPaths: List<String>
) {
    suspend operator fun invoke() {
        repository.networkHandler.ensureConnected()

        with(repository.prefManager) {
            val map = hashMapOf(
                "body" to comment.toRequestBody(MultipartBody.FORM),
                "phone" to userMobile.toRequestBody(MultipartBody.FORM),
                "agent" to "android".toRequestBody(MultipartBody.FORM),
                "rating" to rating.toRequestBody(MultipartBody.FORM)
            )
            val email = this.userEmail
            // Email is sent only when stored and non-empty; otherwise the key is absent from the
            // map.
            if (!email.isNullOrEmpty()) {
                map["email"] = email.toRequestBody(MultipartBody.FORM)
            }
            val files = mutableListOf<MultipartBody.Part>()
            attachmentPaths.forEach { filePath ->
                val file = File(filePath)
                // An unknown extension yields a null media type instead of failing.
                val requestBody = file.asRequestBody(
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension)
                        ?.toMediaTypeOrNull()
                )
                // Every file shares the part name "attachments", so the server gets one repeated
                // field.
                val part = MultipartBody.Part.createFormData(
                    "attachments", file.name, requestBody
                )
                files.add(part)
            }
            val apiResponse = repository.ratingApi.submitRating(getApiKey(), map, files)
            // On failure the error body text, possibly null, is carried in the thrown error.
            if (!apiResponse.raw().isSuccessful) {
                throw ApiResult.ServerError(apiResponse.errorBody()?.string())
            }

        }
    }
}
