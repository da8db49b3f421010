/*
 * Implements the function type taking AskDoubtsMessagesResponse as a single shared object whose
 * invoke does nothing.
 */
package app.chat.handlers

import com.cynerix.ivs.chat.repository.models.AskDoubtsMessagesResponse

// Ignores the response
internal object AskDoubtsMessagesHandler : (AskDoubtsMessagesResponse) -> Unit {
    override fun invoke(response: AskDoubtsMessagesResponse) {
    }
}
