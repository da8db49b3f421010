package profile

import app.network.api2.ApiService

/** verifyotp: checks the OTP sent to the new mobile number or email and saves it to the profile. */
class ProfileUpdateUseCase(private val repository: ApiService) {
    suspend operator fun invoke(mobile: String, email: String, verificationCode: String, countryCode: Int): Any? =
        repository.fetchDetails(countryCode, mobile, email, verificationCode)
}
