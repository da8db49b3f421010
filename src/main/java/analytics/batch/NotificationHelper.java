/*
 * Two static helpers: one builds a default-importance notification channel with a fixed id and
 * name, the other registers a broadcast receiver that other apps cannot send broadcasts to.
 */
package analytics.batch;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public final class NotificationHelper {

    public static NotificationChannel createChannel() {
        // NotificationChannel exists only from API 26 onward.
        return new NotificationChannel(
                "CaldaNix",
                "BrightPath",
                NotificationManager.IMPORTANCE_DEFAULT
        );
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
