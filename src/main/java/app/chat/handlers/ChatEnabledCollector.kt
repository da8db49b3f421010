/*
 * Updates the live class screen whenever chat is turned on or off. First it passes the view
 * model's chat and private message status to the host activity. Then, unless updates are being
 * skipped, it updates the input's hint and the disabled-chat background.
 */
package app.chat.handlers

import app.chat.ui.hideKeyboardFromFragment
import app.chat.ui.setVisible
import app.resources.StringIds
import com.cynerix.ivs.player.ui.IVSPlayerActivity

class ChatEnabledCollector(
    private val fragment: LiveClassFragment
) {
    
    suspend fun emit(isEnabled: Boolean) {
        val baseActivity = fragment.requireActivity()
        // Only an IVSPlayerActivity host gets the privacy update; any other host skips it.
        val activity = if (baseActivity is IVSPlayerActivity) baseActivity else null
        activity?.updateClassPrivacy(
            fragment.viewModel.chatStatus, 
            fragment.viewModel.privateMessageStatus
        )
        
        // This return comes after the privacy update, so the activity is still told even while the
        // view is left unchanged.
        if (fragment.viewModel.skipChatStateUpdates) return
        
        if (!isEnabled) {
            fragment.hideKeyboardFromFragment()
            fragment.binding!!.messageInput.text.clear()
        }
        
        fragment.binding!!.apply {
            chatDisableBG.setVisible(!isEnabled)
            messageInput.hint = fragment.getString(
                if (!isEnabled) StringIds.teacher_turned_off_chats 
                else StringIds.hint_send_message
            )
        }
    }
}
