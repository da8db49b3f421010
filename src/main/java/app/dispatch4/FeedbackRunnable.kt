/*
 * Handles the Boolean result of the leaderboard dialog, and hides the divider in both cases. True
 * runs the activity's back handling. False restores the live player's volume, sends a logout chat
 * message through the chat fragment's view model, and dismisses the dialog if it is still
 * attached.
 */
package app.dispatch4

import app.chat.handlers.ChatFragment
import app.chat.ui.setVisible
import app.resources.ViewIds
import com.cynerix.ivs.chat.repository.models.ChatMessageRequest
import com.cynerix.ivs.chat.repository.models.MessageAttributes
import com.cynerix.ivs.player.ui.IVSPlayerActivity
import app.ui2.LeaderboardDialogFragment

class FeedbackRunnable(
    private val activity: IVSPlayerActivity,
    private val dialog: LeaderboardDialogFragment,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        (p1 as Boolean).let {
            activity.run {
                binding.divider.setVisible(false)
                if (it) {
                    onBackPressed()
                } else {
                    viewModel.livePlayerView?.playerView?.player?.setVolume(100F)
                    (supportFragmentManager.findFragmentById(ViewIds.fragmentContainer) as? ChatFragment)?.viewModel?.run {
                        // The logout message is sent only when a stream title is set.
                        if (!streamTitle.isNullOrEmpty()) {
                            repository.send(
                                ChatMessageRequest(
                                    userId = getUserId(),
                                    messageType = "USER_LOGOUT",
                                    message = MessageAttributes(
                                        msgIdentfier = "USER_LOGOUT",
                                        latency = latencyText,
                                        streamTitle = streamTitle,
                                        streamerId = streamerId
                                    )
                                )
                            )
                        }
                    }
                    // The checks skip dismissing a dialog that is no longer attached, and
                    // dismissAllowingStateLoss still works after the state is saved.
                    if (dialog.activity != null && dialog.isAdded) dialog.dismissAllowingStateLoss()
                }
            }
        }
    }
}
