/*
 * Handles the free-course enrollment started by EnrollClickListener. On success it marks the user
 * as enrolled and then starts getting the chosen Content ready to play. DRM content goes through
 * the activity's license fetch, and other content goes through the download manager. On failure it
 * clears the loading state and shows the server message.
 */
package app.course;

import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.caldanix.android.R;
import com.caldanix.android.activities.videoModule.CourseVideoActivity;
import com.caldanix.android.models.SaveFreeCourseSuccessModel;
import com.caldanix.android.models.course_data.Content;

import app.api.ApiCallback;
import app.utils.AppUtils;
import com.google.android.exoplayer2.RenderersFactory;
import player.RenderersFactoryProvider;

public final class EnrollAndPlayCallback implements ApiCallback {

    public final CourseVideoActivity activity;
    public final Content content;

    public EnrollAndPlayCallback(CourseVideoActivity activity, Content content) {
        this.activity = activity;
        this.content = content;
    }

    /**
     * The message is shown as a toast, and the loading flag is set back to false.
     */
    @Override public final void onFailure(String message) {
        CourseVideoActivity localActivity = activity;
        localActivity.getViewModel().isLoading().setValue(Boolean.FALSE);
        AppUtils.showToast(localActivity.getApplicationContext(), message, 1);
    }

    /**
     * Enrollment is recorded in two places: the global AppUtils.userEnrolled and the activity's
     * userEnrolledFreeCourse. TabSelectedListener later reads the global value to decide whether
     * to show the enroll button. Loading is set to true here and is not cleared in this method.
     */
    @Override public final void onSuccess(SaveFreeCourseSuccessModel saveFreeCourseSuccessModel) {
        Boolean hideButton = Boolean.FALSE;
        CourseVideoActivity localActivity = activity;
        localActivity.setButtonVisible(hideButton);
        AppUtils.userEnrolled = 1;
        Boolean loading = Boolean.TRUE;
        localActivity.getViewModel().isLoading().setValue(loading);
        localActivity.userEnrolledFreeCourse = 1;
        AppUtils.showToast(localActivity.getApplicationContext(),
            saveFreeCourseSuccessModel.getMessage(), 1);
        Content localContent = content;
        // When the video type id is 1, all URL and DRM handling is skipped and only the "Fetching
        // tracks" toast follows.
        if (localContent.getVideoTypeId() != 1) {
            // A null or empty S3 URL shows an error toast and returns early, so no "Fetching
            // tracks" toast appears.
            if (localContent.getS3Url() != null && !localContent.getS3Url().isEmpty()) {
                if (AppUtils.isEnabled(localContent.getIs_drm_enabled())) {
                    // DRM content also needs a provider name. It is passed to fetchLicense with
                    // true, the same flag LicenseRenewObserver uses when online. Without a
                    // provider, an error toast is shown and the method returns early.
                    if (localContent.getDrmProvider() != null && !localContent.getDrmProvider().isEmpty()) {
                        localActivity.fetchLicense(localContent, true);
                    } else {
                        AppUtils.showToast(localActivity,
                            localActivity.getString(R.string.drm_provider_not_found), 1);
                        return;
                    }
                } else {
                    // Without DRM, a renderers factory is built for the activity, and the download
                    // manager starts a download of a MediaItem made from the S3 URL.
                    RenderersFactory renderers = RenderersFactoryProvider.buildRenderersFactory(localActivity);
                    localActivity.getDownloadManager().startDownload(localActivity.getSupportFragmentManager(), renderers,
                        localContent, MediaItem.fromUri(Uri.parse(localContent.getS3Url())));
                }
            } else {
                AppUtils.showToast(localActivity,
                    localActivity.getString(R.string.s3_url_not_available), 1);
                return;
            }
        }
        AppUtils.showToast(localActivity.getApplicationContext(), "Fetching tracks...", 1);
    }
}
