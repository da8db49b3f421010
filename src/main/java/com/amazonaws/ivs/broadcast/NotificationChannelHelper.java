package com.amazonaws.ivs.broadcast;

import android.app.Notification;
import android.app.NotificationChannel;
import android.graphics.ColorSpace;

public final class NotificationChannelHelper {
    public static float minComponentValue(ColorSpace colorSpace) {
        // Lower bound of component 0 only; other components may have other ranges.
        return colorSpace.getMinValue(0);
    }

    public static NotificationChannel createHighImportanceChannel(String channelId, CharSequence channelName) {
        // Importance 4 is NotificationManager.IMPORTANCE_HIGH.
        return new NotificationChannel(channelId, channelName, 4);
    }

    public static void setChannelId(Notification.Builder builder, String channelId) {
        builder.setChannelId(channelId);
    }
}
