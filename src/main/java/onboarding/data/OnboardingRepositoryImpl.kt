/*
 * Turns the onboarding and login calls on LoginApi into Either results, with Right holding the
 * response and Left holding a ResultState. Most methods first ask networkHandler whether the
 * device is connected. When it is not, they return Left(ResultState.Loading) and never call the
 * API. Otherwise they make one request, return Right when the response's success flag passes, and
 * return Left(ResultState.Error) with the server's msg, or a fixed fallback text, when it fails.
 * Any exception becomes the same generic error. The class keeps no state beyond its two injected
 * collaborators, so its methods can be called in any order.
 */
package onboarding.data

import android.util.Log
import app.core.NetworkChecker
import app.either.Either
import exampreference.ExamPreferenceResponse
import app.onboarding.api.LoginApi
import app.state3.ResultState
import app.truecaller.TrueCallerLoginReq
import app.truecaller.TrueCallerLoginRes
import com.caldanix.android.onboarding.data.dto.login.LoginSuccessDto
import com.caldanix.android.onboarding.data.dto.login.OnboardingDataDto
import com.caldanix.android.onboarding.data.dto.login.VerifyOtpResponseDto

class OnboardingRepositoryImpl constructor(
    private val apiService: LoginApi,
    private val networkHandler: NetworkChecker,
) : OnboardingRepository {

    override suspend fun signIn(
        type: Int,
        mobile: String,
        password: String,
    ): Either<ResultState, LoginSuccessDto> {
        // The connectivity check comes before the request, so an offline device gets Loading
        // instead of an error message, and no request is sent.
        if (networkHandler.isConnected()) {
            try {
                val response = apiService.submitUserEntry(
                    mobileNumber = mobile,
                    deviceId = password,
                    action = type
                )
                // The integer flag must equal exactly 1. A value such as 0 gives Left(Error(msg)),
                // or Left(Error("Something went wrong")) when msg is null.
                if (response.success == 1) {
                    return Either.Right(response)
                } else {
                    return Either.Left(ResultState.Error(response.msg ?: "Something went wrong"))
                }
            } catch (e: Exception) {
                // Every exception thrown by the request or its parsing ends up here with one
                // message. The exception itself is dropped, so callers cannot tell a network
                // failure from bad data.
                return Either.Left(ResultState.Error("Something went wrong"))
            }
        } else {
            return Either.Left(ResultState.Loading)
        }
    }

    override suspend fun signUp(
        type: Int,
        name: String,
        mobile: String,
        email: String,
    ): Either<ResultState, LoginSuccessDto> {
        // The flow matches signIn: offline gives Loading, success == 1 gives Right, and anything
        // else gives Left with msg or the fallback text.
        if (networkHandler.isConnected()) {
                try {
                    val response = apiService.loginUser(
                        userId = type,
                        otp = name,
                        deviceId = mobile,
                        userDeviceDetail = email
                    )
                    if (response.success == 1) {
                        return Either.Right(response)
                    } else {
                        return Either.Left(ResultState.Error(response.msg ?: "Something went wrong"))
                    }
                } catch (e: Exception) {
                    return Either.Left(ResultState.Error("Something went wrong"))
                }
        } else {
            return Either.Left(ResultState.Loading)
        }
    }

    override suspend fun submitRequest(
        request: TrueCallerLoginReq,
    ): Either<ResultState, TrueCallerLoginRes> {
        // Unlike the other wrapped calls, this one does not ask networkHandler first. An offline
        // failure shows up as a thrown exception and reaches the catch block below.
        return try {
            val res = apiService.trueCallerLogin(request)
            Log.e("res",res.toString())

            // Here success is tested as a Boolean, while the other responses in this class use the
            // integer flag compared with 1.
            if (res.success) {
                Either.Right(res)
            } else {
                Either.Left(ResultState.Error(res.msg ?: "Something went wrong"))
            }
        } catch (e: Exception) {
            // When localizedMessage is null, Kotlin's nullable toString() logs the text "null"
            // instead of throwing.
            Log.e("exception",e.localizedMessage.toString())
            Either.Left(ResultState.Error("Something went wrong"))
        }
    }

    override suspend fun registerUser(
        type: Int,
        name: String,
        mobile: String,
        email: String,
        password: String,
        referCode: String,
        agreeStatus: Boolean,
    ): Either<ResultState, LoginSuccessDto> {
        Log.e("params",type.toString() + " : " + name + " : " + mobile + " : "
                + email + " : " + "****" + " : " + referCode + " : " + agreeStatus)
        // Offline, this returns before any request, just as the other guarded methods do.
        if (!networkHandler.isConnected()) return Either.Left(ResultState.Loading)
        else {
            try {

                val response = apiService.registerUser(
                    userId = type,
                    name = name,
                    email = mobile,
                    otp = email,
                    deviceId = password,
                    userDeviceDetail = referCode,
                    trueCallerLogin = agreeStatus
                )
                Log.e("ResponseRegistration",response.success.toString() + " : " + response.msg + " : " + response.userDataModel)
                // The if expression is the return value, so each branch produces the Either
                // directly.
                return if (response.success == 1) {
                    Either.Right(response)
                } else {
                    Either.Left(ResultState.Error(response.msg ?: "Something went wrong"))
                }
            } catch (e: Exception) {
                return Either.Left(ResultState.Error("Something went wrong"))
            }
        }
    }

    override suspend fun login(
        userId: Int,
        type: Int,
    ): Either<ResultState, LoginSuccessDto> {
        if (!networkHandler.isConnected()) return Either.Left(ResultState.Loading)
        else {
            try {
                // This method makes the resendOtp request, with userId and type sent as action,
                // and maps the result the same way as the other LoginSuccessDto calls.
                val response = apiService.resendOtp(
                    userId = userId,
                    action = type
                )
                return if (response.success == 1) {
                    Either.Right(response)
                } else {
                    Either.Left(ResultState.Error(response.msg ?: "Something went wrong"))
                }

            } catch (e: Exception) {
                return Either.Left(ResultState.Error("Something went wrong"))
            }

        }
    }

    override suspend fun verifyOtp(
        userId: Int,
        otp: String,
    ): Either<ResultState, VerifyOtpResponseDto> {
        if (!networkHandler.isConnected()) return Either.Left(ResultState.Loading)
        else {
            try {
                // It sends the user id and the entered otp together. Success is judged only by the
                // integer flag on VerifyOtpResponseDto.
                val response = apiService.verifyNewUserLogin(
                    userId = userId,
                    otp = otp
                )
                return if (response.success == 1) {
                    Either.Right(response)
                } else {
                    Either.Left(ResultState.Error(response.msg ?: "Something went wrong"))
                }

            } catch (e: Exception) {
                return Either.Left(ResultState.Error("Something went wrong"))
            }

        }
    }

    override suspend fun getOnboardingData(): Either<ResultState, OnboardingDataDto> {
        if (!networkHandler.isConnected()) return Either.Left(ResultState.Loading)

        // The inner return inside try leaves the function straight away. The outer return only
        // takes effect through the catch branch.
        return try {
            val response = apiService.fetchOnboardingData()

            return if (response.success == 1) {
                Either.Right(response)
            } else {
                Either.Left(ResultState.Error(response.msg ?: "Something went wrong"))
            }

        } catch (e: Exception) {
            Either.Left(ResultState.Error("Something went wrong"))
        }
    }

    /**
     * This call has no connectivity check, no try block and no Either wrapping. Any exception from
     * fetchExamPreference reaches the caller, and the raw response is returned unchanged.
     */
    override suspend fun getUserProfile(): ExamPreferenceResponse {
        return apiService.fetchExamPreference()
    }

}
