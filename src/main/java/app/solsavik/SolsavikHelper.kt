package app.solsavik

import com.solsavik.sdk.SolsavikEvent
import com.solsavik.sdk.SolsavikSDK

object SolsavikHelper {

    /** Sends [event] to Solsavik; an event tracked before the SDK starts is dropped. */
    @JvmStatic
    fun track(event: SolsavikEvent?) {
        if (event == null) return
        try {
            SolsavikSDK.trackEvent(event)
        } catch (e: IllegalStateException) {
            // Not initialised yet.
        }
    }
}
