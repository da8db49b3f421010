/*
 * Runs downloads in a foreground service and posts notifications about them. getDownloadManager
 * takes the manager from RenderersFactoryProvider and attaches a DownloadNotificationListener,
 * which posts a separate notification for each download that completes or fails.
 * getForegroundNotification builds the combined progress notification from the current download
 * list. Both kinds of notification open DownloadsCourseActivity when tapped. getScheduler supplies
 * a PlatformScheduler only on API 21 to 30.
 */
package com.caldanix.android.exoOffline;

import player.RenderersFactoryProvider;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.scheduler.PlatformScheduler;
import com.google.android.exoplayer2.ui.DownloadNotificationHelper;
import com.google.android.exoplayer2.util.Util;
import com.caldanix.android.R;
import com.caldanix.android.app.AppController;
import com.caldanix.android.downloads.ui.DownloadsCourseActivity;

import java.util.List;

public class ExoDownloadService extends DownloadService {

    /** The combined progress notification's id; the per-download ones count up from 2. */
    private static final int FOREGROUND_NOTIFICATION_ID = 1;
    /**
     * Id of the JobScheduler job that PlatformScheduler registers; job ids and notification ids
     * are separate spaces, so sharing the value 1 does not clash.
     */
    private static final int JOB_ID = 1;

    public ExoDownloadService() {
        // The final 0 is the channel description resource, meaning none is set; the interval is
        // the library's default for refreshing the progress notification.
        super(FOREGROUND_NOTIFICATION_ID, DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
                RenderersFactoryProvider.DOWNLOAD_NOTIFICATION_CHANNEL_ID, R.string.exo_download_notification_channel_name, 0);
    }

    @Override
    public final DownloadManager getDownloadManager() {
        // DownloadService asks for it once, on create: the process's one manager gets this
        // service's notification listener.
        DownloadManager downloadManager = RenderersFactoryProvider.getDownloadManager(this);

        DownloadNotificationHelper notificationHelper = RenderersFactoryProvider.createNotificationHelper(this);

        // Every call makes a new listener whose id counter starts again at 2.
        DownloadNotificationListener downloadNotificationListener =
                new DownloadNotificationListener(this, notificationHelper);

        downloadManager.addListener(downloadNotificationListener);
        return downloadManager;
    }

    @Override
    public final PlatformScheduler getScheduler() {
        int sdkInt = Util.SDK_INT;
        // On SDK 31 and above, or below 21, this returns null, so DownloadService runs with no
        // scheduler.
        return sdkInt >= 21 && sdkInt <= 30 ? new PlatformScheduler(this, JOB_ID) : null;
    }

    @Override
    public final Notification getForegroundNotification(List<Download> downloads, int notMetRequirements) {

        // Opens the downloads screen
        Intent intent = new Intent(AppController.getInstance().getApplicationContext(), DownloadsCourseActivity.class);
        // FLAG_IMMUTABLE is passed from API 31 (S), which requires a mutability flag; below that
        // no flag is passed. The request code is 0.
        PendingIntent contentIntent = PendingIntent.getActivity(AppController.getInstance().getApplicationContext(), 0, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0);


        DownloadNotificationHelper notificationHelper = RenderersFactoryProvider.createNotificationHelper(this);
        // E.g. three downloads in the list give the message "left 3".
        String message = "left " + downloads.size();

        // The helper sums up the states of all downloads into one title and progress value.
        return notificationHelper.buildProgressNotification(
                this, R.drawable.ic_cloud_download, contentIntent, message, downloads, notMetRequirements);
    }

    public static final class DownloadNotificationListener
            implements DownloadManager.Listener {

        public final DownloadNotificationHelper notificationHelper;
        public final Context context;

        /**
         * Read and raised only in onDownloadChanged, once per completed or failed download.
         */
        public int nextNotificationId;

        public DownloadNotificationListener(Context context, DownloadNotificationHelper notificationHelper) {
            this.context = context;
            this.notificationHelper = notificationHelper;
            // Ids for the per-download notifications start at 2
            nextNotificationId = 2;
        }

        @Override
        public final void onDownloadChanged(DownloadManager downloadManager, Download download, @Nullable Exception finalException) {


            // Opens the downloads screen
            Intent intent = new Intent(AppController.getInstance().getApplicationContext(), DownloadsCourseActivity.class);
            // Same intent, request code and flags as the foreground notification.
            PendingIntent contentIntent = PendingIntent.getActivity(AppController.getInstance().getApplicationContext(), 0, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0);


            DownloadRequest request = download.request;
            Notification notification = null;
            // Only completed and failed downloads get a notification of their own
            if (download.state == Download.STATE_COMPLETED) {
                // request.data is decoded as UTF-8 and becomes the notification's message text.
                notification =
                        notificationHelper.buildDownloadCompletedNotification(
                                context, R.drawable.ic_cloud_done, contentIntent, Util.fromUtf8Bytes(request.data));
            } else if (download.state == Download.STATE_FAILED) {
                notification =
                        notificationHelper.buildDownloadFailedNotification(
                                context, R.drawable.ic_cloud_done, contentIntent, Util.fromUtf8Bytes(request.data));
            } else {
                // Any other state posts nothing and leaves the counter unchanged.
                return;
            }
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
            if (notification != null) {
                // Post-increment uses the current id, then raises it: a first completion posts as
                // 2 and a later failure as 3, so each stays beside the others rather than
                // replacing one.
                notificationManager.notify(nextNotificationId++, notification);
            }
            else {
                notificationManager.cancel(nextNotificationId++);
            }
        }
    }
}
