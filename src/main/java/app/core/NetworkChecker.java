package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/**
 * Connectivity checks the repositories make before calling the API. Written in Java so that
 * Kotlin callers can read isConnected both as a property and as a call.
 */
public final class NetworkChecker {
    public final Context context;

    public NetworkChecker(Context context) {
        this.context = context;
    }

    /**
     * True when the active network reports internet capability.
     */
    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /**
     * Throws ApiResult.NetworkError when offline.
     */
    public void ensureConnected() throws ApiResult.NetworkError {
        if (!isConnected()) {
            throw ApiResult.NetworkError.INSTANCE;
        }
    }

    public void checkNetwork() throws ApiResult.NetworkError {
        ensureConnected();
    }

    /**
     * The same check for callers that hold only a context.
     */
    public static boolean isConnected(Context context) {
        return new NetworkChecker(context).isConnected();
    }
}
