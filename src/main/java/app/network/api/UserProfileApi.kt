/*
 * Declares Retrofit suspend calls for the user profile backend: fetching a profile, sending and
 * checking an OTP for a mobile number or email, uploading profile edits with an optional picture,
 * and looking up pincode data. Every call returns a Retrofit Response, so callers must check the
 * HTTP status and a possibly null body themselves, because a non-2xx reply does not throw. Form
 * and multipart posts carry api_token and user_id in the body, while the pincode GET sends them as
 * query parameters.
 */
package app.network.api

import com.google.gson.JsonObject
import com.caldanix.android.models.CommonSuccessModel
import com.caldanix.android.models.PinCodeDataModel
import com.caldanix.android.models.response.GeneralResponse
import com.caldanix.android.profilerevamp.data.dto.UserModelDto

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface UserProfileApi {
    /**
     * Sends both values as form fields. The body is parsed into GeneralResponse holding a
     * UserModelDto.
     */
    @FormUrlEncoded
    @POST("user_profile")
    suspend fun getUserProfile(
        @Field("api_token") token:String,
        @Field("user_id") id:Int
    ): Response<GeneralResponse<UserModelDto>>

    /**
     * The otp field is checked against the code triggered by verifyMobile. mobile and email are
     * both always sent, and action is passed through unchanged.
     */
    @FormUrlEncoded
    @POST("verifyotp")
    suspend fun verifyOtp(
        @Field("user_id") userId: Int,
        @Field("api_token") token: String,
        @Field("mobile") mobile:String,
        @Field("email") email:String,
        @Field("otp") otp: String,
        @Field("action") action: Int
    ): Response<CommonSuccessModel>

    /**
     * Takes the same fields as verifyOtp except otp. The path literal is sent exactly as written.
     */
    @FormUrlEncoded
    @POST("varifymobile")
    suspend fun verifyMobile(
        @Field("user_id") userId: Int,
        @Field("api_token") token: String,
        @Field("mobile") mobile:String,
        @Field("email") email:String,
        @Field("action") action: Int
    ): Response<CommonSuccessModel>

    /**
     * Each text field must be wrapped in a RequestBody by the caller. Retrofit omits a null
     * profilePic part, so edits can be sent without an image. The reply stays an untyped
     * JsonObject.
     */
    @Multipart
    @POST("update_user_profile")
    suspend fun updateUserProfile(
        @Part("api_token") token: RequestBody,
        @Part("user_id") id: RequestBody,
        @Part("first_name") firstName: RequestBody,
        @Part("address") address: RequestBody,
        @Part("city") city: RequestBody,
        @Part("state") state: RequestBody,
        @Part("pincode") pincode: RequestBody,
        @Part("landmark") landmark: RequestBody,
        @Part("area") area: RequestBody,
        @Part profilePic: MultipartBody.Part?
    ): Response<JsonObject>

    /**
     * Values go into the URL query string rather than a form body.
     */
    @GET("pincode")
    suspend fun getPincodeData(
        @Query("api_token") token:String,
        @Query("user_id") id:Int,
        @Query("pincode") pinCode:Int
    ): Response<GeneralResponse<PinCodeDataModel>>


}
