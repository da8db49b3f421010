package app.platform;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class NotificationChannelFactory {
    public static NotificationChannel createPlayerChannel() {
        // The channel id and visible name share one string.
        return new NotificationChannel("BETTER_PLAYER_NOTIFICATION", "BETTER_PLAYER_NOTIFICATION", NotificationManager.IMPORTANCE_LOW);
    }
}
