/*
 * Callback for the free-course enrolment started by DownloadConfirmListener. On success it applies
 * the same enrolment state as FreeCourseCallback, then starts downloading the confirmed content.
 * Content of type 1 gets no download, and other content needs an S3 URL. DRM content also needs a
 * provider and gets its license through DrmLicenseSaver on an io thread, with the result delivered
 * to DrmContentCallback on the main thread. Non-DRM content goes straight to the download tracker.
 */
package app.dashboard;

import android.net.Uri;
import android.widget.Toast;

import com.caldanix.android.R;
import com.caldanix.android.activities.myLibrary.MyDashboardActivity;
import com.caldanix.android.models.SaveFreeCourseSuccessModel;
import com.caldanix.android.models.course_data.Content;

import app.api.ApiCallback;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.utils.AppUtils;
import player.RenderersFactoryProvider;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.RenderersFactory;

public final class FreeCourseDownloadCallback implements ApiCallback {

    public final MyDashboardActivity activity;

    public final Content content;

    public FreeCourseDownloadCallback(MyDashboardActivity activity, Content content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onSuccess(SaveFreeCourseSuccessModel response) {

        // Enrolment state is updated before any content checks, so it stays set even when the
        // download is refused below.
        activity.setFreeButtonVisible(false);
        AppUtils.userEnrolled = 1;
        activity.dashboardViewModel.loadingState.setValue(Boolean.TRUE);
        activity.userEnrolledFreeCourse = 1;
        AppUtils.showToast(activity.getApplicationContext(), response.getMessage(), Toast.LENGTH_LONG);
        Content data = content;

        if (data.getVideoTypeId() != 1) {
            // A null or empty S3 URL shows a message and returns, so the Downloading toast at the
            // end is skipped.
            if (data.getS3Url() == null || data.getS3Url().isEmpty()) {
                AppUtils.showToast(
                        activity,
                        activity.getString(R.string.s3_url_not_available),
                        Toast.LENGTH_LONG
                );
                return;
            }

            boolean isDrmEnabled = AppUtils.isDrmEnabled(data.getIs_drm_enabled());

            if (isDrmEnabled) {
                // A null or empty provider returns early in the same way, before any Single is
                // created.
                if (data.getDrmProvider() == null || data.getDrmProvider().isEmpty()) {
                    AppUtils.showToast(
                            activity,
                            activity.getString(R.string.drm_provider_not_found),
                            Toast.LENGTH_LONG
                    );
                    return;
                }

                Single.create(new DrmLicenseSaver(activity, data))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DrmContentCallback(activity, data));
            } else {
                // Non-DRM content is downloaded straight from its S3 URL.
                RenderersFactory renderersFactory =
                        RenderersFactoryProvider.buildRenderersFactory(activity);
                activity.downloadTracker.startDownload(
                        activity.getSupportFragmentManager(),
                        renderersFactory,
                        data,
                        MediaItem.fromUri(Uri.parse(data.getS3Url()))
                );
            }
        }
        // Also reached for type 1 content, and for DRM content as soon as the license request has
        // started, not when it finishes.
        AppUtils.showToast(activity.getApplicationContext(), "Downloading...", Toast.LENGTH_LONG);
    }

    @Override
    public void onFailure(String error) {
        activity.dashboardViewModel.loadingState.setValue(Boolean.FALSE);
        AppUtils.showToast(activity.getApplicationContext(), error, Toast.LENGTH_LONG);
    }
}
