/*
 * Builds a ChatViewModel from the fragment's repository, reading it when invoked rather than at
 * construction.
 */
package app.chat.handlers

import app.chat.ChatViewModel

internal class ChatViewModelCreator(private val chatFragment: ChatFragment) : () -> ChatViewModel {
    override fun invoke(): ChatViewModel {
        return ChatViewModel(chatFragment.repository)
    }
}
