package app.chat.handlers

import app.chat.ui.CenteredSmoothScroller
import app.chat.ui.hideKeyboardFromFragment

/**
 * Handles highlighting a replied message and updating the RecyclerView.
 */
class ReplyHighlightHandler(private val fragment: ChatFragment) : (String) -> Unit {
    override fun invoke(messageId: String) {
        fragment.viewModel.hideStickers()

        val viewModel = fragment.viewModel
        // Stays -1 when no visible message has messageId. With duplicate ids, the last match wins.
        var targetIndex = -1
        var visibleCount = 0

        // Reset message flags and identify target message index
        val chatMessages = viewModel.messages.mapIndexedNotNull { index, msg ->
            msg.newMessage = false           // Reset new message flag
            msg.repliedMessageReference = false // Reset reply flag

            // Mark target message if found and not hidden
            if (msg.id == messageId && msg.id !in viewModel.hiddenMessageIds) {
                msg.repliedMessageReference = true
                targetIndex = visibleCount
            }

            // Handle hidden messages: mark reply in pinned messages
            if (msg.id == messageId && msg.id in viewModel.hiddenMessageIds) {
                // A hidden target is highlighted among pinned messages instead, matched by
                // attributes.messageId.
                viewModel.pinnedMessages.forEach { pinned ->
                    pinned.repliedMessageReference = false
                    if (pinned.attributes?.messageId == messageId) {
                        pinned.repliedMessageReference = true
                    }
                }
            }

            // Exclude hidden messages from displayed list
            if (msg.id !in viewModel.hiddenMessageIds) { visibleCount++; msg } else null
        }

        // Update pinned messages adapter
        fragment.pinnedAdapter.value.submitList(viewModel.pinnedMessages.toList())

        // Update main chat adapter and scroll if the target message is past the first position
        if (targetIndex > 0) {
            fragment.chatAdapter.submitList(chatMessages)

            // Smoothly scroll to target message
            val smoothScroller = CenteredSmoothScroller(fragment.requireContext()).apply {
                setTargetPosition(targetIndex)
            }

            // Without a layout manager, no scroll happens.
            fragment.binding.handRaiseRecycler.layoutManager?.startSmoothScroll(smoothScroller)
        }

        // Hide keyboard
        fragment.hideKeyboardFromFragment()
    }
}
