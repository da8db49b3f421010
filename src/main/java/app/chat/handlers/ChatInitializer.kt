/*
 * Each initialize call refreshes the fragment's new-message markers once.
 */
package app.chat.handlers

internal class ChatInitializer(private val chatFragment: ChatFragment) {
    suspend fun initialize() {
        chatFragment.refreshNewMessageMarkers()
    }
}
