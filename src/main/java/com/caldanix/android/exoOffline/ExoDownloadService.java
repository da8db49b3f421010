package com.caldanix.android.exoOffline;

import exodownload.RenderersFactoryProvider;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.scheduler.PlatformScheduler;
import com.google.android.exoplayer2.ui.DownloadNotificationHelper;
import com.caldanix.android.R;
import com.caldanix.android.app.AppController;
import com.caldanix.android.downloads.ui.DownloadsCourseActivity;

import java.util.List;

import exocommon.FormatConstants;

/**
 * Download service that shows one combined progress notification for all downloads, plus a
 * separate notification for each download that completes or fails.
 */
public class ExoDownloadService extends DownloadService {

    @Override
    public final DownloadManager getDownloadManager() {
        // Each call adds another listener to the manager it gets back, so every manager returned
        // here carries its own notification listener.
        DownloadManager downloadManager = RenderersFactoryProvider.createDownloadManager(this);

        DownloadNotificationHelper notificationHelper = RenderersFactoryProvider.createNotificationHelper(this);

        DownloadNotificationListener downloadNotificationListener =
                new DownloadNotificationListener(this, notificationHelper);

        downloadManager.listeners.add(downloadNotificationListener);
        return downloadManager;
    }

    @Override
    public final PlatformScheduler getScheduler() {
        int sdkInt = FormatConstants.SDK_INT;
        // Returns null below API 21 and above API 30, so no platform scheduler is used on those
        // versions.
        return sdkInt >= 21 && sdkInt <= 30 ? new PlatformScheduler(this) : null;
    }

    @Override
    public final Notification c(int notMetRequirements, List<exooffline.DownloadInfo> downloads) {

        // Opens the downloads screen
        Intent intent = new Intent(AppController.getInstance2().getApplicationContext(), DownloadsCourseActivity.class);
        // Android 12 (S) and later require a mutability flag on every PendingIntent. Request code
        // 0 is the same one the per-download notifications use.
        PendingIntent contentIntent = PendingIntent.getActivity(AppController.getInstance2().getApplicationContext(), 0, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0);


        DownloadNotificationHelper notificationHelper = RenderersFactoryProvider.createNotificationHelper(this);
        // The count includes downloads in every state, not only the active ones.
        String message = "left " + downloads.size();

        // Sums up the states of all downloads into one title and progress value
        float totalPercentage = 0.0F;
        boolean allPercentagesUnknown = true;
        boolean haveDownloadTasks = false;
        boolean haveQueuedTasks = false;
        boolean haveDownloadedBytes = false;
        boolean haveRemoveTasks = false;
        int downloadTaskCount = 0;
        for (int i = 0; i < downloads.size(); i++) {
            exooffline.DownloadInfo download = downloads.get(i);
            int state = download.state;
            // State 0 counts as queued, 5 as removing, and 2 or 7 as active. Any other state
            // leaves every flag unchanged.
            if (state == 0) {
                haveQueuedTasks = true;
            } else if (state == 5) {
                haveRemoveTasks = true;
            } else if (state == 2 || state == 7) {
                float percentage = download.progress.percentDownloaded;
                // A percentage of -1 means unknown and is left out of the sum. The download still
                // counts in downloadTaskCount, though, which pulls the average down: 80 and
                // unknown give 80 / 2 = 40.
                if (percentage != -1.0F) {
                    totalPercentage += percentage;
                    allPercentagesUnknown = false;
                }
                haveDownloadedBytes |= download.progress.bytesDownloaded > 0L;
                downloadTaskCount++;
                haveDownloadTasks = true;
            }
        }

        int titleStringId;
        boolean showProgress;
        if (haveDownloadTasks) {
            titleStringId = R.string.exo_download_downloading;
            showProgress = true;
        } else if (haveQueuedTasks && notMetRequirements != 0) {
            titleStringId = (notMetRequirements & 2) != 0 ? R.string.exo_download_paused_for_wifi
                    : (notMetRequirements & 1) != 0 ? R.string.exo_download_paused_for_network : R.string.exo_download_paused;
            showProgress = false;
        } else if (!haveRemoveTasks) {
            // An empty list lands here too. It gives no title and an indeterminate bar.
            titleStringId = 0;
            showProgress = true;
        } else {
            titleStringId = R.string.exo_download_removing;
            showProgress = true;
        }

        int maxProgress;
        int progress;
        boolean indeterminate;
        if (showProgress) {
            maxProgress = 100;
            if (haveDownloadTasks) {
                // downloadTaskCount is at least 1 on this path. The cast truncates: 50 and 75.5
                // give 125.5 / 2 = 62.75, shown as 62.
                progress = (int) (totalPercentage / downloadTaskCount);
                // The bar is indeterminate only when bytes have arrived but no download reports a
                // percentage.
                indeterminate = allPercentagesUnknown && haveDownloadedBytes;
            } else {
                progress = 0;
                indeterminate = true;
            }
        } else {
            maxProgress = 0;
            progress = 0;
            indeterminate = false;
        }

        return notificationHelper.buildNotification(
                this,
                R.drawable.ic_cloud_download,
                contentIntent,
                message,
                titleStringId,
                maxProgress,
                progress,
                indeterminate,
                true,
                false);
    }

    /**
     * Gives each download that reaches state 3 or 4 a notification of its own, separate from the
     * combined one.
     */
    public static final class DownloadNotificationListener
            implements DownloadManager.Listener {

        public final DownloadNotificationHelper notificationHelper;
        public final Context context;

        public int nextNotificationId;

        public DownloadNotificationListener(Context context, DownloadNotificationHelper notificationHelper) {
            this.context = context;
            this.notificationHelper = notificationHelper;
            // Ids for the per-download notifications start at 2
            nextNotificationId = 2;
        }

        @Override
        public final void d(exooffline.DownloadInfo download) {


            // Opens the downloads screen
            Intent intent = new Intent(AppController.getInstance2().getApplicationContext(), DownloadsCourseActivity.class);
            PendingIntent contentIntent = PendingIntent.getActivity(AppController.getInstance2().getApplicationContext(), 0, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0);


            DownloadRequest request = download.request;
            Notification notification = null;
            // Only states 3 and 4 get a notification of their own
            if (download.state == 3) {
                notification =
                        notificationHelper.buildNotification(
                                context,
                                R.drawable.ic_cloud_done,
                                contentIntent,
                                FormatConstants.toDisplayString(request.q),
                                R.string.exo_download_completed,
                                0,
                                0,
                                false,
                                false,
                                true);
            } else if (download.state == 4) {
                notification =
                        notificationHelper.buildNotification(
                                context,
                                R.drawable.ic_cloud_done,
                                contentIntent,
                                FormatConstants.toDisplayString(request.q),
                                R.string.exo_download_failed,
                                0,
                                0,
                                false,
                                false,
                                true);
            } else {
                return;
            }
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
            if (notification != null) {
                // Post-increment gives every posted notification a new id, so earlier ones are not
                // replaced.
                notificationManager.notify(nextNotificationId++, notification);
            }
            else {
                notificationManager.cancel(nextNotificationId++);
            }
        }
    }
}
