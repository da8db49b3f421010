/*
 * Result callback that schedules the rating dialog whenever an activity launched from the course
 * notification screen returns. It passes RatingDialogLauncher.scheduleShow the activity, that
 * activity's fragment manager, the app-wide preferences and the value 1000L.
 */
package app.course.notification;

import androidx.fragment.app.FragmentActivity;

import com.caldanix.android.activities.videoModule.course_notification.CourseNotificationActivity;
import com.caldanix.android.app.AppController;

import rating.ui.RatingDialogFragment;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class PremiumPromptCallback implements ActivityResultCallback<ActivityResult> {
    public final CourseNotificationActivity activity;

    public PremiumPromptCallback(CourseNotificationActivity courseNotificationActivity) {
        this.activity = courseNotificationActivity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // The result's content is not read, so any result schedules the dialog.
        ActivityResult activityResult = result;
        int defaultZero = CourseNotificationActivity.DEFAULT_ZERO;
        FragmentActivity activity = this.activity;
        // The same activity supplies both the host and the fragment manager, so the dialog is tied
        // to the course notification screen's lifecycle.
        RatingDialogFragment.RatingDialogLauncher.scheduleShow(activity, activity.getSupportFragmentManager(), AppController.getInstance().getPreferences(), 1000L);
    }
}
