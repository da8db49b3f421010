/*
 * Static helpers that create a high-importance notification channel, assign a channel ID to a
 * notification builder, and read a color space's minimum for component 0.
 */
package com.amazonaws.ivs.broadcast;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.ColorSpace;

public final class NotificationChannelHelper {
    public static float minComponentValue(ColorSpace colorSpace) {
        return colorSpace.getMinValue(0);
    }

    public static NotificationChannel createHighImportanceChannel(String channelId, CharSequence channelName) {
        return new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
    }

    public static void setChannelId(Notification.Builder builder, String channelId) {
        // The builder is changed in place, and nothing is returned.
        builder.setChannelId(channelId);
    }
}
