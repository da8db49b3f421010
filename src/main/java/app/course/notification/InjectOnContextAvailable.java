package app.course.notification;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.caldanix.android.activities.videoModule.course_notification.CourseNotificationActivity;

public final class InjectOnContextAvailable implements OnContextAvailableListener {
    public final InjectableAppCompatActivity activity;

    public InjectOnContextAvailable(InjectableAppCompatActivity injectableAppCompatActivity) {
        this.activity = injectableAppCompatActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        InjectableAppCompatActivity injectableAppCompatActivity = this.activity;
        // Injection must run once per activity instance. Later context-available calls return
        // here.
        if (injectableAppCompatActivity.injected) {
            return;
        }
        // The flag is set before injecting, so a re-entrant call during injection returns early.
        injectableAppCompatActivity.injected = true;
        // This fails with ClassCastException if the component from generatedComponent() is not an ActivityInjector.
        ActivityInjector injector = (ActivityInjector) injectableAppCompatActivity.generatedComponent();
        // only the course notification screen is expected here; the cast fails otherwise
        CourseNotificationActivity courseNotificationActivity = (CourseNotificationActivity) injectableAppCompatActivity;
        injector.injectCourseNotificationActivity();
    }
}
