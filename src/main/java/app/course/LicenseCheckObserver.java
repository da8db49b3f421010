/*
 * Observes the DRM license stored for a Content and chooses between fetching a new license and
 * playing with the stored one. A missing license, or one with too little remaining duration, leads
 * to fetchLicense with false. Otherwise the license is attached to the content and a
 * PlayerRunnable is run on the UI thread.
 */
package app.course;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.caldanix.android.activities.videoModule.CourseVideoActivity;
import com.caldanix.android.models.course_data.Content;

import app.content.util.DownloadDrmUtils;
import app.executor.PlayerRunnable;

public final class LicenseCheckObserver implements Observer {

    public final CourseVideoActivity activity;
    public final Content content;

    public LicenseCheckObserver(CourseVideoActivity activity, Content content) {
        this.activity = activity;
        this.content = content;
    }

    @Override public final void onChanged(Object obj) {
        String license = (String) obj;
        CourseVideoActivity localActivity = activity;
        Content localContent = content;
        Log.d("CourseVideoActivity", "checkAndPlayExo: this is called : " + localContent.getName());
        // A null value means no license is stored for this content.
        if (license == null) {
            Log.d("CourseVideoActivity", "checkAndPlayExo: OfflineContent is null");
            localActivity.fetchLicense(localContent, false);
        } else {
            Log.d("CourseVideoActivity",
                "checkAndPlayExo: saved videoID: " + localContent.getS3Url() + " license saveThis already saved in db");
            // The remaining duration is worked out by DownloadDrmUtils from the course id, the
            // content and the license string.
            long licenceRemains = DownloadDrmUtils.getLicenseDuration(localActivity.courseId, localContent, license);
            Log.d("CourseVideoActivity", "checkAndPlayExo: licenceRentalRemains : " + licenceRemains);
            // too little rental time left on the stored licence
            if (licenceRemains < 300L) {
                Log.d("CourseVideoActivity", "checkAndPlayExo: licence expired");
                localActivity.fetchLicense(localContent, false);
            } else {
                // The license is set on the content before the runnable is built, so the content
                // handed to PlayerRunnable already carries it.
                localContent.setDrmLicense(license);
                String s3Url = localContent.getS3Url();
                localActivity.runOnUiThread(new PlayerRunnable(localActivity, s3Url, localContent, license));
            }
        }
    }
}
