/*
 * Updates the host activity's privacy state, then shows or hides the private message title and the
 * bottom view together from the flow value.
 */
package app.chat.handlers

import app.chat.ui.setVisible
import com.cynerix.ivs.player.ui.IVSPlayerActivity

class TitleVisibilityCollector(
    private val fragment: LiveClassFragment
) {
    
    suspend fun emit(isVisible: Boolean) {
        val baseActivity = fragment.requireActivity()
        val activity = if (baseActivity is IVSPlayerActivity) baseActivity else null
        activity?.updateClassPrivacy(
            fragment.viewModel.chatStatus, 
            fragment.viewModel.privateMessageStatus
        )
        
        fragment.binding!!.apply {
            // Both views stay hidden while skipChatStateUpdates is true, even when isVisible is
            // true.
            titlePrivateMessage.setVisible(isVisible && !fragment.viewModel.skipChatStateUpdates)
            bottomView.setVisible(isVisible && !fragment.viewModel.skipChatStateUpdates)
        }
    }
}
