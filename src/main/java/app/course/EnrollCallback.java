/*
 * Handles a plain free-course enrollment. On success it hides the button, records enrollment both
 * globally and on the CourseVideoActivity, sets loading to true, and shows the server message. On
 * failure it clears loading and shows the error. Unlike EnrollAndPlayCallback, it starts no
 * playback or download.
 */
package app.course;

import com.caldanix.android.activities.videoModule.CourseVideoActivity;
import com.caldanix.android.models.SaveFreeCourseSuccessModel;

import app.api.ApiCallback;
import app.utils.AppUtils;

public final class EnrollCallback implements ApiCallback {

    public final CourseVideoActivity activity;

    public EnrollCallback(CourseVideoActivity activity) {
        this.activity = activity;
    }

    @Override public final void onFailure(String message) {
        CourseVideoActivity localActivity = activity;
        localActivity.getViewModel().isLoading().setValue(Boolean.FALSE);
        AppUtils.showToast(localActivity.getApplicationContext(), message, 1);
    }

    @Override public final void onSuccess(SaveFreeCourseSuccessModel saveFreeCourseSuccessModel) {
        Boolean hideButton = Boolean.FALSE;
        CourseVideoActivity localActivity = activity;
        localActivity.setButtonVisible(hideButton);
        AppUtils.userEnrolled = 1;
        localActivity.userEnrolledFreeCourse = 1;
        Boolean loading = Boolean.TRUE;
        localActivity.getViewModel().isLoading().setValue(loading);
        AppUtils.showToast(localActivity.getApplicationContext(),
            saveFreeCourseSuccessModel.getMessage(), 1);
    }
}
