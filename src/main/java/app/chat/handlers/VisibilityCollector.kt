package app.chat.handlers

import android.view.View
import com.google.android.gms.internal.measurement.l8_2

/**
 * Shows or hides the list container and the close icon together,
 * following the view model's flag.
 */
object VisibilityCollector {
    suspend fun collect(owner: ChatFragment) {
        // Both views take their visibility from one value, so the close icon never shows without
        // the list. false maps to GONE, which also removes them from layout.
        l8_2.w(owner.getViewModel().listVisible) { value ->
            owner.binding!!.listContainer.visibility =
                when (value) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }
            owner.binding!!.closeIcon.visibility =
                when (value) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }
        }
    }
}
