/*
 * Each loginusecase class calls one member: LoginUserUseCase calls signIn, LoginWithOtpUseCase
 * signUp, and LoginWithRegUseCase registerUser. LoginWithTrueCallerUseCase calls submitRequest,
 * ResendOtpUseCase login, VerifyOtpUseCase verifyOtp, and OnboardingDataStore getOnboardingData.
 * Every member is suspend, so it must be called from a coroutine.
 */
package onboarding.data

import app.either.Either
import app.state3.ResultState
import app.truecaller.TrueCallerLoginReq
import app.truecaller.TrueCallerLoginRes
import com.caldanix.android.onboarding.data.dto.login.LoginSuccessDto
import com.caldanix.android.onboarding.data.dto.login.OnboardingDataDto
import com.caldanix.android.onboarding.data.dto.login.VerifyOtpResponseDto
import exampreference.ExamPreferenceResponse

/** The onboarding calls of LoginApi, each as an Either of a failure state or the response. */
interface OnboardingRepository {
    suspend fun signIn(type: Int, mobile: String, password: String): Either<ResultState, LoginSuccessDto>

    suspend fun signUp(type: Int, name: String, mobile: String, email: String): Either<ResultState, LoginSuccessDto>

    suspend fun submitRequest(request: TrueCallerLoginReq): Either<ResultState, TrueCallerLoginRes>

    suspend fun registerUser(
        type: Int,
        name: String,
        mobile: String,
        email: String,
        password: String,
        referCode: String,
        agreeStatus: Boolean,
    ): Either<ResultState, LoginSuccessDto>

    suspend fun login(userId: Int, type: Int): Either<ResultState, LoginSuccessDto>

    suspend fun verifyOtp(userId: Int, otp: String): Either<ResultState, VerifyOtpResponseDto>

    suspend fun getOnboardingData(): Either<ResultState, OnboardingDataDto>

    /**
     * Unlike the other members, this returns the response directly rather than wrapped in an
     * Either, so callers get no failure state from it.
     */
    suspend fun getUserProfile(): ExamPreferenceResponse
}
