package login

import com.caldanix.android.onboarding.data.dto.login.LoginSuccessDto

/** The onboarding host: stores a signed-in user, opens support and runs the SMS OTP reader. */
interface LoginListener {
    fun onLoginSuccess(loginSuccess: LoginSuccessDto)

    fun openWhatsAppSupport(number: String)

    fun registerSmsReceiver()

    fun unregisterSmsReceiver()
}
