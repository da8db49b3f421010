/*
 * Sends profile requests through UserProfileApi and turns their answers into return values or
 * ApiResult exceptions. Each method first checks connectivity and throws ApiResult.NetworkError
 * when offline, then reads the token and user id from PrefManager at call time and passes them
 * with the caller's values to one endpoint. A call counts as successful only when the HTTP status
 * is 2xx and the body's success flag matches. Otherwise the server's message, the raw error body
 * or a generic string resource becomes an ApiResult.ServerError. submitForm also copies,
 * recompresses and size-checks an optional picture before sending a multipart request.
 */
package app.network.api2

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import android.util.Log
import app.content.util.FileUtils
import app.core.NetworkChecker
import app.di.PrefManager
import app.network.api.UserProfileApi
import app.core.ApiResult
import com.google.gson.JsonObject
import com.caldanix.android.R
import com.caldanix.android.models.CommonSuccessModel
import com.caldanix.android.models.PinCodeDataModel
import com.caldanix.android.profilerevamp.data.dto.UserModelDto
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Objects
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.http2.StreamResetException

/**
 * Keeps no state beyond the injected collaborators; context is used only to resolve error strings.
 */
class ProfileRepositoryImpl(
    private val profileApi: UserProfileApi,
    private val networkHandler: NetworkChecker,
    private val context: Context,
    private val prefManager: PrefManager
) : ApiService {

    override suspend fun fetchDetails(
        type: Int,
        value1: String ,
        value2: String ,
        value3: String ,
    ) : CommonSuccessModel {

        // Checked before any preference read, so an offline caller gets NetworkError and no
        // request is made.
        if (!networkHandler.isConnected()) {
            throw ApiResult.NetworkError
        }
        val apiToken = prefManager.apiToken
        val queryMap = prefManager.userId
        val response = profileApi.verifyOtp(queryMap, apiToken, value1, value2, value3, type)
        // Both conditions are needed: a 2xx answer whose body has success 0 falls through to the
        // error branches below.
        if (response.isSuccessful && response.body()?.success == 1) {
            return response.body() ?: throw ApiResult.ServerError(context.getString(R.string.err_something_wrong))
        }
        // Fallbacks run in order: parsed body msg, then raw error body text, then the generic
        // string. Example: HTTP 200 with success 0 and msg "x" gives ServerError("x"). With
        // Retrofit, body() is null on a non-2xx answer, so that case reaches the error body.
        response.body()?.let { throw ApiResult.ServerError(it.msg) }
        response.errorBody()?.string()?.let { throw ApiResult.ServerError(it) }
        throw ApiResult.ServerError(context.getString(R.string.err_something_wrong))
    }

    override suspend fun getUserProfile(): UserModelDto {
        if (!networkHandler.isConnected()) {
            throw ApiResult.NetworkError
        }
        val apiToken = prefManager.apiToken
        val queryMap = prefManager.userId
        Log.e("apiToken&userId","<hidden>"+" : "+queryMap)

        val response = profileApi.getUserProfile(apiToken, queryMap )
        if (response.isSuccessful && response.body()?.success == 1) {
            // If data holds another type, this throws ClassCastException instead of
            // ServerError.
            return response.body()?.data
                ?: throw ApiResult.ServerError(context.getString(R.string.err_something_wrong))
        }
        // Unlike fetchDetails, there is no parsed-body message step, so a 2xx answer with success
        // other than 1 ends in the generic message.
        response.errorBody()?.string()?.let { throw ApiResult.ServerError(it) }
        throw ApiResult.ServerError(context.getString(R.string.err_something_wrong))
    }

    override suspend fun fetchCourseMapping(
        type: Int,
        value1: String,
        value2: String,
    ): CommonSuccessModel {
        if (!networkHandler.isConnected()) {
            throw ApiResult.NetworkError
        }
        val apiToken = prefManager.apiToken
        val queryMap = prefManager.userId
        // Same flow as fetchDetails, with two values instead of three.
        val response = profileApi.verifyMobile(queryMap, apiToken, value1, value2, type)
        if (response.isSuccessful && response.body()?.success == 1) {
            return response.body() ?: throw ApiResult.ServerError(context.getString(R.string.err_something_wrong))
        }
        response.body()?.let { throw ApiResult.ServerError(it.msg) }
        response.errorBody()?.string()?.let { throw ApiResult.ServerError(it) }
        throw ApiResult.ServerError(context.getString(R.string.err_something_wrong))
    }

    override suspend fun submitForm(
        value1: String,
        value2: String,
        value3: String,
        value4: String,
        value5: String,
        value6: String,
        value7: String,
        imagePath: String?
    ) : JsonObject {
        if (!networkHandler.isConnected()) {
            throw ApiResult.NetworkError
        }
        var profilePic: MultipartBody.Part? = null
        if (imagePath != null) {
            val file = File(imagePath)
            // The millisecond timestamp gives each upload a new file name under external storage.
            val storedImagePath =
                Environment.getExternalStorageDirectory().toString() + "/SampleApp/Sent/IMAGE_" + System.currentTimeMillis() + ".png"
            val newImageFile = File(storedImagePath)
            // Copy the picked image to the app's sent folder before compressing it
            try {
                val defaultText = FileUtils.DEFAULT_VALUE
                // If the picked file is missing, nothing is copied and the copy path is left to
                // the compression fallback below.
                if (file.exists()) {
                    val src = FileInputStream(file).channel
                    val dst = FileOutputStream(newImageFile).channel
                    if (dst != null && src != null) {
                        dst.transferFrom(src, 0, src.size())
                    }
                    src?.close()
                    dst?.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // The copy is tried first. If it yields no bitmap, the original file is used as input,
            // with the same destination.
            var bmp = FileUtils.compressBitmap(newImageFile, newImageFile, imagePath)
            if (bmp == null) {
                bmp = FileUtils.compressBitmap(file, newImageFile, imagePath)
            }
            val bos = ByteArrayOutputStream()
            // ByteArrayOutputStream ignores close, so toByteArray still works after use closes it.
            // Android ignores the quality value for PNG.
            bos.use { bmp?.compress(Bitmap.CompressFormat.PNG, 90, bos) }
            // Frees the bitmap's pixels once its bytes are in bos.
            bmp?.recycle()
            // The compressed picture is sent; the file at imagePath only when it could not be decoded.
            val compressed = if (bos.size() > 0) bos.toByteArray() else null
            // The limit is 2 * 1024 * 1024 = 2,097,152 bytes, measured on what is sent. A larger
            // picture fails here, before any request is sent.
            if ((compressed?.size?.toLong() ?: file.length()) > (2 * 1024 * 1024)) {
                val msg = context.getString(R.string.max_file_size_error_message)
                throw ApiResult.ServerError(msg)
            }
            // The part keeps the original file name and the "profile_pic" field even when its
            // bytes are the recompressed PNG.
            val reqFile = compressed?.toRequestBody("image/*".toMediaTypeOrNull())
                ?: file.asRequestBody("image/*".toMediaTypeOrNull())
            profilePic = MultipartBody.Part.createFormData("profile_pic", file.name, reqFile)
        }

        val apiToken = prefManager.apiToken
        val user_id = prefManager.userId

        try {
            val response = profileApi.updateUserProfile(
                token = toTextBody(apiToken),
                id = toTextBody(user_id.toString()),
                firstName = toTextBody(value1),
                address = toTextBody(value2),
                city = toTextBody(value3),
                state = toTextBody(value4),
                pincode = toTextBody(value5),
                landmark = toTextBody(value6),
                area = toTextBody(value7),
                profilePic = profilePic
            )
            val responseBody = response
            val data = response.body()
            // A non-2xx answer always gives the generic message here; the error body is not read.
            if (!responseBody.isSuccessful) {
                val msg = context.getString(R.string.err_something_wrong)
                throw ApiResult.ServerError(msg)
            }
            Objects.requireNonNull(data)
            // Any success value other than 0 counts as success, and the whole JSON object is
            // returned. Example: success 0 with msg "x" throws ServerError("x"), while success 2
            // returns the object.
            return if (data!!.get("success").asInt == 0) {
                val msg = data.get("msg").asString
                throw ApiResult.ServerError(msg)
            } else {
                data
            }

        } catch (e: StreamResetException) {
            // A reset stream during upload is reported as an oversized file
            val msg = context.getString(R.string.max_file_size_error_message)
            throw ApiResult.ServerError(msg)
        }
    }

    override suspend fun getPinCodeData(pinCode: Int): PinCodeDataModel {
        if ( !networkHandler.isConnected() ) {
            throw ApiResult.NetworkError
        }
        val apiToken = prefManager.apiToken
        val queryMap = prefManager.userId
        val response = profileApi.getPincodeData(apiToken, queryMap, pinCode )
        if (response.isSuccessful && response.body()?.success == 1) {
            // Only the data field is returned, not the wrapper model.
            return response.body()?.data
                ?: throw ApiResult.ServerError(context.getString(R.string.err_something_wrong))
        }
        // When a body was parsed, only its message field is used. The error body is read only when
        // there is no body. A null message ends in the generic string.
        if (response.body() != null) {
            response.body()?.message?.let { throw ApiResult.ServerError(it) }
        } else {
            response.errorBody()?.string()?.let { throw ApiResult.ServerError(it) }
        }
        throw ApiResult.ServerError(context.getString(R.string.err_something_wrong))
    }

}
