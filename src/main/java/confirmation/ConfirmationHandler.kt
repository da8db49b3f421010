package confirmation

import android.content.Context

/**
 * The network-type dialog was answered with allow: its counter is set to 3, so the player screen
 * does not ask again.
 */
object ConfirmationHandler {
    fun handle(context: Context) {
        context.getSharedPreferences("IVSPreferences", Context.MODE_PRIVATE).edit()
            .putInt("NETWORK_PERMISSION_COUNTER", 3).apply()
    }
}
