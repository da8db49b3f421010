/*
 * Implements the function type taking HandoutMessagesResponse as a single shared object whose
 * invoke does nothing.
 */
package app.chat.handlers

import com.cynerix.ivs.chat.repository.models.HandoutMessagesResponse

// Ignores the response
internal object HandoutMessagesHandler : (HandoutMessagesResponse) -> Unit {
    override fun invoke(response: HandoutMessagesResponse) {
    }
}
