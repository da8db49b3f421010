package player.youtube

import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper
import app.background.DispatchRunnable
import app.tasks3.MultiActionRunnable

class NetworkCallbackImpl(private val monitor: NetworkMonitor) : ConnectivityManager.NetworkCallback() {

    /**
     * Network callbacks arrive off the main thread; results are posted to the main looper.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onAvailable(network: Network) {
        // Runs later on the main thread, after any work already queued.
        mainHandler.post(MultiActionRunnable(monitor, 3))
    }

    override fun onLost(network: Network) {
        mainHandler.post(DispatchRunnable(monitor, 5))
    }

}
