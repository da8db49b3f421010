/*
 * Static helpers that create a notification builder tied to a channel ID and a default-importance
 * notification channel, and read a color space's maximum for component 0.
 */
package com.amazonaws.ivs.broadcast;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.ColorSpace;

public final class NotificationBuilderHelper {
    public static float maxComponentValue(ColorSpace colorSpace) {
        // Index 0 selects the color space's first component.
        return colorSpace.getMaxValue(0);
    }

    public static Notification.Builder createBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }

    public static NotificationChannel createDefaultImportanceChannel(String channelId, String channelName) {
        // One step below the high-importance channel helper.
        return new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
    }
}
