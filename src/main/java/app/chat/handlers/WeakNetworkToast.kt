/*
 * Shows a short toast with the fixed weak-network message; the string passed in is ignored, so
 * every value produces the same text.
 */
package app.chat.handlers

import android.widget.Toast
import app.resources.StringIds

class WeakNetworkToast(val fragment: ChatFragment) {
    suspend fun emit(it: String) {
        Toast.makeText(
            fragment.requireContext(),
            fragment.getString(StringIds.connection_failed_weak_network),
            Toast.LENGTH_SHORT
        ).show()
    }
}
