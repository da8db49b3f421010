/*
 * Declares the Retrofit endpoints the onboarding flow calls: submitting a mobile number, resending
 * an OTP, registering or logging a user in with an OTP, a Truecaller-based login, and fetching
 * exam preferences and onboarding slides. Every method is a suspend function, so callers must run
 * it inside a coroutine, and Retrofit builds each request from the annotations and converts the
 * response body into the declared return type. Form-encoded posts send each @Field argument as a
 * name=value pair, while trueCallerLogin sends its whole request object as the body.
 */
package app.onboarding.api

import exampreference.ExamPreferenceResponse
import app.truecaller.TrueCallerLoginReq
import app.truecaller.TrueCallerLoginRes
import com.caldanix.android.onboarding.data.dto.login.LoginSuccessDto
import com.caldanix.android.onboarding.data.dto.login.OnboardingDataDto
import com.caldanix.android.onboarding.data.dto.login.VerifyOtpResponseDto
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface  LoginApi {
    @FormUrlEncoded
    @POST("user_entry")
    suspend fun submitUserEntry(
        @Field("mobile") mobileNumber: String,
        @Field("device_id") deviceId: String,
        @Field("action") action: Int
    ): LoginSuccessDto

    @FormUrlEncoded
    @POST("user_reg")
    suspend fun registerUser(
        @Field("user_id") userId: Int,
        @Field("name") name: String,
        @Field("email") email: String,
        @Field("otp") otp: String,
        @Field("device_id") deviceId: String,
        @Field("user_device_details") userDeviceDetail: String,
        @Field("trueCallerLogin") trueCallerLogin: Boolean,
    ): LoginSuccessDto

    @FormUrlEncoded
    @POST("resend_otp")
    suspend fun resendOtp(
        @Field("user_id") userId: Int,
        @Field("action") action: Int
    ): LoginSuccessDto

    @GET("exam_preference")
    suspend fun fetchExamPreference(): ExamPreferenceResponse

    @FormUrlEncoded
    @POST("user_login")
    suspend fun loginUser(
        @Field("user_id") userId: Int,
        @Field("otp") otp: String,
        @Field("device_id") deviceId: String,
        @Field("user_device_details") userDeviceDetail: String
    ): LoginSuccessDto

    @POST("new_user_login_truecaller")
    suspend fun trueCallerLogin(@Body trueCallerLoginReq: TrueCallerLoginReq?): TrueCallerLoginRes

    @GET("loginslider/app")
    suspend fun fetchOnboardingData(): OnboardingDataDto

    @FormUrlEncoded
    @POST("new_user_login")
    suspend fun verifyNewUserLogin(
        @Field("user_id") userId: Int,
        @Field("otp") otp: String
    ): VerifyOtpResponseDto
}
