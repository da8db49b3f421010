package app.platform;

import android.app.NotificationChannel;

public final class NotificationChannelFactory {
    public static NotificationChannel createPlayerChannel() {
        // The channel id and visible name share one string; importance 2 is IMPORTANCE_LOW.
        return new NotificationChannel("BETTER_PLAYER_NOTIFICATION", "BETTER_PLAYER_NOTIFICATION", 2);
    }
}
