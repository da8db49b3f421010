package app.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.io.IOException

/**
 * Tells the repositories whether the device has a network that reaches the internet.
 */
class NetworkChecker(private val context: Context) {
    fun isConnected(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * Throws IOException when there is no connection, before any request is made.
     */
    fun ensureConnected() {
        if (!isConnected()) throw IOException("No internet connection")
    }
}
