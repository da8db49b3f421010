package login

import com.caldanix.android.models.UserDataModel
import com.caldanix.android.receiver.SMSReceiver

/**
 * A login screen that asks for an OTP and logs in or registers with it (LoginRegActivity,
 * QuickLoginActivity): what the replies of user_entry, user_login, user_reg and resend_otp hand
 * back to it. Messages go to [onError], as the SMS reader's do.
 */
interface OtpLoginScreen : SMSReceiver.SmsListener {
    /** The request has its reply: the loader goes. */
    fun hideLoader()

    /** The OTP went out to [data]'s user (action 1 an existing user's login, otherwise a registration); [mode] the request's type, [sentTo] where it went. */
    fun onOtpSent(data: UserDataModel, mode: Int, sentTo: String)

    /** The server logged in or registered [data]'s user. */
    fun onLoggedIn(data: UserDataModel)

    /** The server refused the OTP login or registration with [message]. */
    fun onLoginRefused(message: String)
}
