/*
 * Forwards connectivity callbacks to the listeners registered on a NetworkMonitor, after switching
 * to the main thread.
 */
package player.youtube

import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper

class NetworkCallbackImpl(private val monitor: NetworkMonitor) : ConnectivityManager.NetworkCallback() {

    /**
     * The handler is bound to the main looper, so listener calls run on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onAvailable(network: Network) {
        // The list is read when the posted task runs, and listeners must not change it inside
        // these calls because forEach walks the live list.
        mainHandler.post { monitor.listeners.forEach { it.onNetworkAvailable() } }
    }

    override fun onLost(network: Network) {
        mainHandler.post { monitor.listeners.forEach { it.onNetworkLost() } }
    }

}
