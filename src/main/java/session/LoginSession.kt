package session

/** The user id the OTP request answered with, which the OTP login, registration and resend carry. */
object LoginSession {
    @JvmStatic
    var loginId: Int = 0
}
