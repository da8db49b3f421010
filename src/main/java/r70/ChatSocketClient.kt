package r70

import app.di.PrefManager

/** The signed-in user's details the player writes over the video: the mobile number, else the email. */
class ChatSocketClient(private val prefManager: PrefManager) {
    val userDetails: String?
        get() = prefManager.userMobile?.takeIf { it.isNotEmpty() } ?: prefManager.userEmail
}
