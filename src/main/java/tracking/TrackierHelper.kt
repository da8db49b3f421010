package tracking

import com.solsavik.sdk.SolsavikEvent
import com.solsavik.sdk.SolsavikSDK
import logging.AppLogger

/**
 * Sends attribution events to the Solsavik SDK. Before the SDK has started, the event is logged and
 * dropped.
 */
object TrackierHelper {
    @JvmStatic
    fun trackEvent(event: SolsavikEvent) {
        try {
            SolsavikSDK.trackEvent(event)
        } catch (e: IllegalStateException) {
            AppLogger.e(e)
        }
    }
}
