/*
 * Observes the stored license for a downloaded Content and decides whether the download can be
 * opened or its license must be renewed first. A short remaining duration stops playback. When
 * online, a new license is fetched; when offline, a renew dialog is shown. Otherwise a
 * ContentOpenRunnable opens the download with the license on the UI thread.
 */
package app.course;

import android.app.AlertDialog;

import androidx.lifecycle.Observer;

import com.google.android.exoplayer2.ExoPlayer;
import com.caldanix.android.R;
import com.caldanix.android.activities.videoModule.CourseVideoActivity;
import com.caldanix.android.models.course_data.Content;

import app.content.util.DownloadDrmUtils;
import app.utils.AppUtils;
import com.google.android.exoplayer2.offline.Download;

public final class LicenseRenewObserver implements Observer {

    public final CourseVideoActivity activity;
    public final Download loader;
    public final Content content;

    public LicenseRenewObserver(CourseVideoActivity activity, Download loader, Content content) {
        this.activity = activity;
        this.loader = loader;
        this.content = content;
    }

    @Override public final void onChanged(Object obj) {
        String license = (String) obj;
        CourseVideoActivity localActivity = activity;
        Download downloadInfo = loader;
        // If no license is stored, the download request's keySetId is Base64-encoded and used in
        // its place, so a license string is always checked.
        if (license == null) {
            license = DownloadDrmUtils.encodeBase64(downloadInfo.request.keySetId);
        }
        long licenseDuration = DownloadDrmUtils.getLicenseDuration(this.activity.courseId, content, license);
        // too little rental time left, so the licence has to be renewed
        if (licenseDuration < 300L) {
            ExoPlayer exoPlayer = activity.player;
            // Playback is only paused and stopped, and the progress bar hidden (8 is View.GONE),
            // when a player exists. The license handling below runs either way.
            if (exoPlayer != null) {
                exoPlayer.setPlayWhenReady(false);
                activity.player.stop();
                activity.progressBar.setVisibility(8);
            }
            // When online, a new licence is fetched on the IO scheduler and the download renewed
            // with it on the main thread (the activity's licence fetch, for download).
            if (AppUtils.isOnline(localActivity)) {
                localActivity.fetchLicense(content, true);
            } else {
                // The offline dialog cannot be cancelled by tapping outside it. The user must pick
                // the renew button, handled by ContentDownloadListener, or cancel.
                try {
                    CourseVideoActivity localActivity2 = activity;
                    AlertDialog.Builder builder = new AlertDialog.Builder(localActivity2);
                    builder.setTitle(localActivity2.getString(R.string.renew_playing_license));
                    builder.setMessage(localActivity2.getString(R.string.renew_license_description));
                    builder.setCancelable(false);
                    String renewLabel = localActivity2.getString(R.string.renew_license);
                    ContentDownloadListener listener = new ContentDownloadListener(localActivity2,
                        content);
                    AlertDialog.Builder builder2 = builder.setPositiveButton(renewLabel, listener);
                    String cancelLabel = this.activity.getString(R.string.cancel);
                    // Any exception while building or showing the dialog is swallowed, so the
                    // observer returns without telling the user.
                    builder2.setNegativeButton(cancelLabel, new DialogDismissListener(0)).create().show();
                } catch (Exception ignored) {
                }
            }
        } else {
            // With enough duration left, the download, activity, content and license (possibly the
            // one encoded from keySetId) are passed to ContentOpenRunnable.
            ContentOpenRunnable contentOpenRunnable = new ContentOpenRunnable(downloadInfo,
                localActivity, content, license);
            localActivity.runOnUiThread(contentOpenRunnable);
        }
    }
}
