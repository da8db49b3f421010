package profile

import app.network.api2.ApiService

/** varifymobile: sends an OTP to the new mobile number or email (countryCode is the action). */
class ProfileUpdateVerifyOtpUseCase(private val repository: ApiService) {
    suspend operator fun invoke(mobile: String, email: String, countryCode: Int): Any? =
        repository.fetchCourseMapping(countryCode, mobile, email)
}
