/*
 * Opens a handout from a URL and document name, but only when the hosting activity is the IVS
 * player activity; otherwise nothing happens.
 */
package app.chat.handlers

import androidx.fragment.app.FragmentActivity
import com.cynerix.ivs.player.ui.IVSPlayerActivity

class OpenDocumentAction(val f: ChatFragment) : (String, String) -> Unit {
    override fun invoke(url: String, docName: String) {
        // requireActivity throws if the fragment is not attached.
        val parent: FragmentActivity = f.requireActivity()

        if (parent is IVSPlayerActivity) {
            parent.openHandout(url, docName, true, true)
        }
    }
}
