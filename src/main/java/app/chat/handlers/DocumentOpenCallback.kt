/*
 * Callback that takes a URL and a document name and opens that handout in the hosting
 * IVSPlayerActivity, loading it and logging the click; it does nothing in any other host activity.
 */
package app.chat.handlers

import com.cynerix.ivs.player.ui.IVSPlayerActivity

class DocumentOpenCallback(private val fragment: ChatFragment) :
    Function2<String, String, Unit> {
    override fun invoke(
        url: String,
        docName: String
    ) {
        (fragment.requireActivity() as? IVSPlayerActivity)?.openHandout(
            url,
            docName,
            loadDocument = true,
            logClick = true
        )
    }
}
