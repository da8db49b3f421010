package app.otp

/** Events of an OTP entry view: the user started typing, and a full OTP was entered. */
interface OtpCallback {
    fun showResendPrompt()

    fun submitOtp(otp: String)
}
