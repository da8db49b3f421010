/*
 * Performs one password login: it builds an authentication body from the app id, the session's
 * user id and last sent request, and the credentials, then sends it through the session's API
 * service and applies the response to the session.
 */
package app.chat.socket

import com.cynerix.ivs.chat.repository.networking.models.AuthenticationAttributes
import com.cynerix.ivs.chat.repository.networking.models.AuthenticationBody

internal class LoginCoroutine(
    private val email: String,
    private val password: String,
    private val appId: String,
    private val session: ChatSession,
) {
    suspend operator fun invoke() {
        try {
            val authAttributes =
                AuthenticationAttributes(
                    email,
                    password,
                )
            val authRequest =
                AuthenticationBody(
                    appId,
                    session.userId,
                    session.lastSentRequest,
                    authAttributes,
                )

            val response = session.networkClient.apiService.authenticate(authRequest)
            session.applyAuthData(response)
            // False means success, and it is emitted only after applyAuthData returns.
            session.loginFailed.tryEmit(false)
        } catch (e: Exception) {
            // Any exception, whether from the request or from applyAuthData, is dropped here and
            // reported only as true.
            session.loginFailed.tryEmit(true)
        }
    }
}
