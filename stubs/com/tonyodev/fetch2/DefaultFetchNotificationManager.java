// Stand-in for Fetch2 (not served): posts one notification a download, which subclasses fill in.
package com.tonyodev.fetch2;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public abstract class DefaultFetchNotificationManager {
    private static final String CHANNEL_ID = "fetch_notification_channel";
    private final Context context;
    private final NotificationManager notificationManager;

    public DefaultFetchNotificationManager(Context context) {
        this.context = context.getApplicationContext();
        this.notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Downloads", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public String getDownloadNotificationTitle(Download download) {
        String name = download.getFileUri().getLastPathSegment();
        return name != null ? name : download.getUrl();
    }

    public String getSubtitleText(Context context, DownloadNotification notification) {
        switch (notification.getStatus()) {
            case COMPLETED: return "Download complete";
            case FAILED: return "Download failed";
            case PAUSED: return "Paused";
            case QUEUED: return "Queued";
            default: return notification.getProgress() >= 0 ? notification.getProgress() + "%" : "Downloading";
        }
    }

    /**
     * This is abstract here, so each subclass must fill in the whole notification; the real class
     * gives a default that sets the icon, title, progress and action buttons.
     */
    public abstract void updateNotification(NotificationCompat.Builder notificationBuilder,
                                            DownloadNotification downloadNotification, Context context);

    public abstract Fetch getFetchInstanceForNamespace(String namespace);

    /** Builds and posts the download's notification. */
    void postDownloadUpdate(Download download, long etaInMilliSeconds) {
        DownloadNotification notification =
                new DownloadNotification(download, getDownloadNotificationTitle(download), etaInMilliSeconds);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        updateNotification(builder, notification, context);
        notificationManager.notify(notification.getNotificationId(), builder.build());
    }
}
