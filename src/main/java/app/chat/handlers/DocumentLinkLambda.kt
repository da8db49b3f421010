/*
 * Handles a tap on a document in the live class chat. It logs a "live_class_doubt_viewed" event
 * that carries the file's extension, then opens the handout when the host is an IVSPlayerActivity.
 */
package app.chat.handlers

import app.chat.ui.AnalyticsConstants
import app.chat.ui.EventReporter
import com.cynerix.ivs.player.ui.IVSPlayerActivity

class DocumentLinkLambda(
    private val fragment: LiveClassFragment
) : (String, String) -> Unit {
    
    override operator fun invoke(url: String, docName: String) {
        val format = if (url.contains(".")) url.substring(url.lastIndexOf('.')) else ""
        val clickAction = "live_class_doubt_viewed"
        // The shared metadata object is updated before logging, so the event carries this file
        // type.
        AnalyticsConstants.classMetaData.moEngageMetaData.doubtFileType = format
        (fragment.requireActivity().application as EventReporter).logEvent(
            clickAction, 
            AnalyticsConstants.classMetaData, 
            null
        )
        
        val baseActivity = fragment.requireActivity()
        val activity = if (baseActivity is IVSPlayerActivity) baseActivity else null
        activity?.let {
            it.openHandout(url, docName, true, false)
        }
    }
}
