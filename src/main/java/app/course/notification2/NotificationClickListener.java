package app.course.notification2;

import android.view.View;

import com.caldanix.android.models.courseNotifications.results.CourseNotificationData;
import com.caldanix.android.models.course_data.Content;

import app.course.actions.CourseActions;
import contentlist.CourseNotificationHost;

/**
 * Opens the notification's uploaded text content through the given
 * {@link CourseNotificationHost} when clicked.
 */
public final class NotificationClickListener implements View.OnClickListener {

	public final CourseNotificationHost listener;
	public final CourseNotificationData notification;

	public NotificationClickListener(CourseNotificationHost listener,
	                          CourseNotificationData notification) {
		this.listener = listener;
		this.notification = notification;
	}

	@Override
	public final void onClick(View view) {
		// If either field is null, the click does nothing.
		if (this.listener != null && this.notification != null) {
			// Content is built with code 1 and only the id, name and text upload URL. It goes
			// with the host's first action (the PDF download) and a null third argument.
			this.listener.onContentClick(
            new Content(
                1,
                this.notification.getId(),
                this.notification.getName(),
                this.notification.getText_upload_url()
            ),
            CourseActions.ContentAction.NULL,
            null
        );
		}
	}
}
