/*
 * Foreground service that reflects the shared download manager in notifications. onCreate creates
 * the channel, starts in the foreground with a placeholder, registers as an event listener and
 * schedules queryTask. queryTask polls every 5 seconds for downloads with status 2 or 3, stores
 * their count, and stops the service once none remain. Download events rebuild the foreground
 * notification, and each completion posts a separate notification.
 */
package com.caldanix.android.activities.videoModule.videoDownload;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.media.StringUtil;

import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.TextJoin;

import com.caldanix.android.R;
import com.caldanix.android.app.AppController;
import com.ralronia.aegis.offline.DownloadStatus;
import com.ralronia.aegis.offline.VdoDownloadManager;

import java.util.List;

import logging.AppLogger;

import text.BuilderUtil;

public class DownloadNotificationService extends Service implements VdoDownloadManager.EventListener {
    /**
     * Static counter for completion notifications. onCompleted increments it before use, so the
     * first completion uses 102 and the next 103, never clashing with foreground id 100.
     */
    public static int notificationId = 101;
    public VdoDownloadManager downloadManager;
    public Handler handler;
    /**
     * Count of downloads with status 2 or 3 from the latest poll. Only queryTask writes it, so the
     * shown count can lag events by up to one poll.
     */
    public int pendingCount;
    public NotificationManager notificationManager;
    public final Runnable queryTask = new Runnable() {
        public void run() {
            VdoDownloadManager.Query query = new VdoDownloadManager.Query().setFilterByStatus(new int[]{2, 3});
            DownloadNotificationService.this.downloadManager.query(query, new VdoDownloadManager.QueryResultListener() {
                public void onQueryResult(List<DownloadStatus> records) {
                    // An empty result ends polling. While the handler is still set, its pending
                    // posts are removed, the handler is cleared, the foreground notification is
                    // removed and the service stops. A null handler means teardown already
                    // happened, so nothing more is done.
                    if (records.isEmpty()) {
                        if (DownloadNotificationService.this.handler != null) {
                            DownloadNotificationService.this.handler.removeCallbacks(DownloadNotificationService.this.queryTask);
                            DownloadNotificationService.this.handler = null;
                            DownloadNotificationService.this.stopForeground(true);
                            DownloadNotificationService.this.stopSelf();
                            return;
                        }
                        return;
                    }
                    DownloadNotificationService.this.pendingCount = records.size();
                    // A non-empty result reschedules this task 5 seconds later. If the handler was
                    // cleared meanwhile, a new main-looper handler is created first, so polling
                    // continues.
                    if (DownloadNotificationService.this.handler != null) {
                        DownloadNotificationService.this.handler.postDelayed(DownloadNotificationService.this.queryTask, 5000);
                    } else if (DownloadNotificationService.this.handler == null) {
                        DownloadNotificationService downloadNotificationService = DownloadNotificationService.this;
                        downloadNotificationService.handler = new Handler(Looper.getMainLooper());
                        DownloadNotificationService.this.handler.postDelayed(DownloadNotificationService.this.queryTask, 5000);
                    }
                }
            });
        }
    };

    public IBinder onBind(Intent intent) {
        return null;
    }

    public Notification buildNotification(String contentTitle, String contentText) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "downloads_notification_channel_name");
        builder.setOnlyAlertOnce(true).setContentIntent(null).setSmallIcon(R.drawable.ic_cloud_download).setContentTitle(contentTitle).setAutoCancel(true).setDefaults(-1).setOngoing(false).setVibrate(new long[0]).setContentText(contentText).setPriority(0);
        return builder.build();
    }

    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel("downloads_notification_channel_name", "Download Notifications", 3);
            channel.setDescription("Download Notifications");
            channel.enableLights(true);
            channel.setLightColor(-65536);
            channel.enableVibration(false);
            ((NotificationManager) getSystemService(NotificationManager.class)).createNotificationChannel(channel);
        }
        // Entering the foreground at creation keeps the service running. Id 100 is also used by
        // showProgressNotification, so progress updates replace this placeholder rather than
        // adding to it.
        startForeground(100, buildNotification("Lernio", "Checking download queue..."));
        this.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        this.downloadManager = AppController.getInstance().getDownloadManager();
        // Paired with removeEventListener in onDestroy, so the manager stops calling into a
        // destroyed service.
        this.downloadManager.addEventListener(this);
        if (this.handler == null) {
            this.handler = new Handler(Looper.getMainLooper());
            this.handler.postDelayed(this.queryTask, 5000);
        }
    }

    /**
     * Builds the title from mediaInfo.title, using File when it is null and turning underscores
     * into spaces. Status 3 gets the pending count (when above zero) and then the Downloading
     * prefix. Status 6 gets only the error prefix, and any other status gets just the pending
     * count. For example, status 6 with pendingCount 4 shows no count.
     */
    public void showProgressNotification(DownloadStatus downloadStatus) {
        String title = downloadStatus.mediaInfo.title;
        String title2;
        if (title == null) {
            title2 = "File";
        } else {
            title2 = title.replace("_", " ");
        }
        int i = downloadStatus.status;
        if (i == 3) {
            if (this.pendingCount > 0) {
                title2 = StringUtil.appendAndFinish(BuilderUtil.startBuilder(title2, " ("), this.pendingCount, " left)");
            }
            title2 = TextJoin.join("Downloading ", title2);
        } else if (i != 6) {
            if (this.pendingCount > 0) {
                title2 = StringUtil.appendAndFinish(BuilderUtil.startBuilder(title2, " ("), this.pendingCount, " left)");
            }
        } else {
            title2 = TextJoin.join("Error downloading... ", title2);
        }
        int i2 = downloadStatus.status;
        // Message chosen by status: 3 shows downloadPercent with a percent sign, 5 shows 100%, 6
        // shows Error code followed by reason, and any other status gives an empty message.
        String msg = i2 != 3 ? i2 != 5 ? i2 != 6 ? "" : StringUtil.newBuilder("Error code ").append(downloadStatus.reason).toString() : "100%" : StringUtil.appendAndFinish(new StringBuilder(), downloadStatus.downloadPercent, "%");
        startForeground(100, buildNotification(title2, msg));
    }

    public void onChanged(String downloadId, DownloadStatus status) {
        AppLogger.tree.tag("DownloadNotificationSer");
        AppLogger.tree.debug("onChanged: " + downloadId + " " + status.downloadPercent + "%", new Object[0]);
        showProgressNotification(status);
    }

    public void onQueued(String downloadId, DownloadStatus status) {
        AppLogger.tree.tag("DownloadNotificationSer");
        AppLogger.tree.debug("onQueued: %s", downloadId);
        showProgressNotification(status);
    }

    /**
     * Posts a separate notification with the done icon under a fresh id rather than the foreground
     * id, so it remains when the foreground notification is removed. Nothing is posted if
     * notificationManager was never set.
     */
    public void onCompleted(String downloadId, DownloadStatus downloadStatus) {
        String title = downloadStatus.mediaInfo.title;
        String title2;
        if (title == null) {
            title2 = "File";
        } else {
            title2 = title.replace("_", " ");
        }
        Notification notification = new NotificationCompat.Builder(this, "downloads_notification_channel_name").setOnlyAlertOnce(true).setContentIntent(null).setSmallIcon(R.drawable.ic_cloud_done).setContentTitle(title2 + " downloaded").setAutoCancel(false).setDefaults(-1).setOngoing(false).setVibrate(new long[0]).setPriority(-1).build();

        NotificationManager notificationManager2 = this.notificationManager;
        if (notificationManager2 != null) {
            int i = notificationId + 1;
            notificationId = i;
            notificationManager2.notify(i, notification);
        }
    }

    public void onFailed(String downloadId, DownloadStatus status) {
        AppLogger.tree.tag("DownloadNotificationSer");
        AppLogger.tree.debug("onFailed: " + downloadId + " " + status.status + " description: " + status.reasonDescription, new Object[0]);
        showProgressNotification(status);
    }

    /**
     * Deletions are only logged. The notification stays as it is until the next event, or until a
     * poll finds nothing left and stops the service.
     */
    public void onDeleted(String downloadId) {
        AppLogger.tree.tag("DownloadNotificationSer");
        AppLogger.tree.debug("onDeleted: %s", downloadId);
    }

    /**
     * Removes the listener and any pending queryTask post, then clears the handler.
     */
    public void onDestroy() {
        VdoDownloadManager vdoDownloadManager = this.downloadManager;
        if (vdoDownloadManager != null) {
            vdoDownloadManager.removeEventListener(this);
        }
        if (this.handler != null) {
            this.handler.removeCallbacks(this.queryTask);
            this.handler = null;
        }
        super.onDestroy();
    }

    /**
     * When the app's task is removed, polling, the foreground notification and the service are all
     * stopped. This happens only while the handler is still set, meaning polling hasn't already
     * ended.
     */
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        if (this.handler != null) {
            this.handler.removeCallbacks(this.queryTask);
            this.handler = null;
            stopForeground(true);
            stopSelf();
        }
    }
}
