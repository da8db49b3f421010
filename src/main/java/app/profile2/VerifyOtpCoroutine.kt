/*
 * Submits the entered otp as verificationCode, with mobile, email and country code, to
 * profileUpdateUseCase.
 */
package app.profile2

import com.caldanix.android.profilerevamp.ui.ProfileEditViewModel

suspend fun ProfileEditViewModel.verifyOtp(
    mobile: String,
    email: String,
    otp: String,
    countryCode: Int
) = profileUpdateUseCase.invoke(
    mobile = mobile,
    email = email,
    verificationCode = otp,
    countryCode = countryCode
)
