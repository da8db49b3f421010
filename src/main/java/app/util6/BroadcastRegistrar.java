package app.util6;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;

/**
 * BroadcastRegistrar - Broadcast receiver registration
 *
 * Registers a receiver with a permission and handler, passing the
 * receiver flags only where the platform supports them (API 33+).
 */
public final class BroadcastRegistrar {

    public static final Object lock = new Object();
    public static volatile Handler handler;

    /**
     * Register broadcast receiver; does nothing if context or receiver is null
     */
    public static void registerReceiver(
        Context context,
        BroadcastReceiver receiver,
        IntentFilter intentFilter,
        String permission,
        Handler scheduler,
        int exportFlag) {

        // A null context or receiver silently registers nothing, so the caller gets no error.
        if (context == null || receiver == null) {
            return;
        }

        // Only API 33+ receives exportFlag. On older versions it is ignored and registration uses
        // permission and scheduler alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+ (API 33+) - Explicit export flags
            context.registerReceiver(
                receiver,
                intentFilter,
                permission,
                scheduler,
                exportFlag
            );
        } else {
            // Older Android versions
            context.registerReceiver(
                receiver,
                intentFilter,
                permission,
                scheduler
            );
        }
    }

}
