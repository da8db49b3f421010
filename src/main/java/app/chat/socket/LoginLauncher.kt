/*
 * Starts a LoginCoroutine through launchOnMain from non-suspending code, and the outcome is
 * reported only on session.loginFailed.
 */
package app.chat.socket

import app.chat.ui.launchOnMain

internal class LoginLauncher(
    private val session: ChatSession,
    private val appId: String,
    private val email: String,
    private val password: String,
) {
    operator fun invoke() {
        launchOnMain { LoginCoroutine(email, password, appId, session).invoke() }
    }
}
