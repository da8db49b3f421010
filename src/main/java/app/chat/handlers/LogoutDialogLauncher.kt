/*
 * Shows a ClassExtendedFragment built from the given string under the IVSLogoutDialog_Tag tag, but
 * only when the host activity is an IVSPlayerActivity; under any other activity the call does
 * nothing.
 */
package app.chat.handlers

import app.ui2.ClassExtendedFragment
import com.cynerix.ivs.player.ui.IVSPlayerActivity

class LogoutDialogLauncher(val fragment: ChatFragment) {
    suspend fun launch(it: String) {
        (fragment.requireActivity() as? IVSPlayerActivity)?.let { activity ->
            ClassExtendedFragment
                .newInstance(it)
                .show(
                    activity.supportFragmentManager.beginTransaction(),
                    "IVSLogoutDialog_Tag"
                )
        }
    }
}
