/*
 * Watches a source that emits lists. Each time a non-empty list arrives, it asks the adapter to
 * refresh the one notification captured at construction, without reading what the list contains.
 */
package app.course.notification2;

import androidx.lifecycle.Observer;

import com.caldanix.android.models.courseNotifications.results.CourseNotificationData;

import java.util.List;

/**
 * Passes the notification to the {@link CourseNotificationAdapter} once a
 * non-empty list is observed.
 */
public final class NotificationObserver implements Observer {

	public final CourseNotificationAdapter owner;
	public final CourseNotificationData notification;

	public NotificationObserver(CourseNotificationAdapter owner,
	                     CourseNotificationData notification) {
		this.owner = owner;
		this.notification = notification;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void onChanged(Object o) {
		List<CourseNotificationData> items = ((List<CourseNotificationData>)o);
		// A null or empty emission is ignored, so the item stays as it was.
		if (items != null && !items.isEmpty()) {
			this.owner.updateItem(this.notification);
		}
	}
}
