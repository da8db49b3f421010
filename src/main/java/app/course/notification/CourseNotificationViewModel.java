/*
 * Keeps course notification data in an AndroidViewModel so it outlives activity recreation. The
 * field stays null until something assigns it.
 */
package app.course.notification;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.caldanix.android.models.courseNotifications.results.CourseNotificationData;

public final class CourseNotificationViewModel extends AndroidViewModel {
    public CourseNotificationData courseData;

    public CourseNotificationViewModel(Application application) {
        super(application);
    }
}
