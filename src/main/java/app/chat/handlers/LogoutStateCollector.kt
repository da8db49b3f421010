/*
 * Passes the view model's logoutFlow and a block to l8_2.w. Inside the player activity, the block
 * blurs the background, shows an IVSLogoutDialog, mutes the player and attaches a
 * LogoutDialogHandler as the dialog's callback.
 */
package app.chat.handlers

import app.dispatch4.LogoutDialogHandler
import app.ui2.IVSLogoutDialog
import com.cynerix.ivs.common.setVisible
import com.cynerix.ivs.player.ui.IVSPlayerActivity
import com.google.android.gms.internal.measurement.l8_2

class LogoutStateCollector(private val fragment: ChatFragment) {
    suspend fun collect() {
        l8_2.w(fragment.viewModel.logoutFlow) {
            (fragment.requireActivity() as? IVSPlayerActivity)?.apply {
                binding!!.blurView.setVisible(true)
                // Despite its name, this holds a transaction, which show() commits along with the
                // dialog tag.
                val fragmentManager = supportFragmentManager.beginTransaction()
                val dialogFragment = IVSLogoutDialog()
                dialogFragment.show(fragmentManager, "IVSLogoutDialog_Tag")
                // Volume 0 mutes playback behind the dialog; this step is skipped when there is no
                // player holder.
                viewModel.playerHolder?.let { holder ->
                    0.0f.let {
                        holder.playerView.player.setVolume(it)
                    }
                }
                dialogFragment.callback = LogoutDialogHandler(this, dialogFragment)
            }
        }
    }
}
