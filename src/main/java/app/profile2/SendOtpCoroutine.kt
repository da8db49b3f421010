/*
 * Requests an OTP for the given mobile, email and country code by calling
 * profileUpdateVerifyOtpCase.
 */
package app.profile2

import com.caldanix.android.profilerevamp.ui.ProfileEditViewModel

suspend fun ProfileEditViewModel.sendOtp(mobile: String, email: String, countryCode: Int) =
    profileUpdateVerifyOtpCase.invoke(mobile = mobile, email = email, countryCode = countryCode)
