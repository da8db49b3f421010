package va

import android.content.Context

/**
 * The network-type dialog was declined: its counter goes up by one, and the player screen stops
 * asking once it reaches 3.
 */
object PermissionDialogHelper {
    fun onDeclined(context: Context) {
        val preferences = context.getSharedPreferences("IVSPreferences", Context.MODE_PRIVATE)
        val count = preferences.getInt("NETWORK_PERMISSION_COUNTER", 0)
        preferences.edit().putInt("NETWORK_PERMISSION_COUNTER", minOf(count + 1, 3)).apply()
    }
}
