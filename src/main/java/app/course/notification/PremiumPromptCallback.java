package app.course.notification;

import androidx.fragment.app.FragmentActivity;

import com.caldanix.android.activities.videoModule.course_notification.CourseNotificationActivity;
import com.caldanix.android.app.AppController;

import rating.ui.RatingDialogFragment;

import v.a_2;
import v.b_2;

public final class PremiumPromptCallback implements b_2 {
    public final CourseNotificationActivity activity;

    public PremiumPromptCallback(CourseNotificationActivity courseNotificationActivity) {
        this.activity = courseNotificationActivity;
    }

    @Override
    public final void a(Object result) {
        // Throws ClassCastException if the result is not an a_2. Its content is not otherwise
        // read, so any result schedules the dialog.
        a_2 activityResult = (a_2) result;
        int defaultZero = CourseNotificationActivity.DEFAULT_ZERO;
        FragmentActivity activity = this.activity;
        int reserved = RatingDialogFragment.reserved;
        // Uses the app-wide preferences from AppController, not state of this activity.
        RatingDialogFragment.RatingDialogLauncher.scheduleShow(activity, activity.getSupportFragmentManager(), AppController.getInstance2().getPreferences(), 1000L);
    }
}
