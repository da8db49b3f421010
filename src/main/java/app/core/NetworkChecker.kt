package app.core

import android.content.Context
import android.net.ConnectivityManager
import java.io.IOException

/**
 * Tells the repositories whether the device's active network is connected.
 */
class NetworkChecker(private val context: Context) {
    fun isConnected(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }

    /**
     * Throws IOException when there is no connection, before any request is made.
     */
    fun ensureConnected() {
        if (!isConnected()) throw IOException("No internet connection")
    }

    companion object {
        /** The same check for callers that hold only a context. */
        @JvmStatic
        fun isConnected(context: Context): Boolean = NetworkChecker(context).isConnected()
    }
}
