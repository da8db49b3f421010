package app.chat.handlers

import com.google.android.gms.internal.measurement.l8_2

/**
 * Keeps the enabled state of the close icon in step with the view model's flag.
 */
object StateCollector {
    /**
     * Each value is applied through binding!!, so values must only arrive while the view binding
     * exists.
     */
    suspend fun collect(owner: ChatFragment) {
        l8_2.w(owner.getViewModel().closeIconEnabled) { value ->
            owner.binding!!.closeIcon.isEnabled = value
        }
    }
}
