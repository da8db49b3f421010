/*
 * Keeps the connectivity listeners that NetworkCallbackImpl notifies, plus a slot for that
 * callback.
 */
package player.youtube

import android.content.Context

class NetworkMonitor(private val context: Context) {

    interface ConnectivityListener {
        fun onNetworkAvailable()
        fun onNetworkLost()
    }

    val listeners = mutableListOf<ConnectivityListener>()
    /**
     * Null until a callback is assigned.
     */
    private var networkCallback: NetworkCallbackImpl? = null

}
