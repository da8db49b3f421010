/*
 * Handles a click according to the type fixed at construction. Type 0 builds a code-3 Content from
 * a notification's video, lesson, status, test and DRM fields, then hands it to the host with no
 * action and a null third argument. Every other type passes the stored data and the clicked view
 * to a testimonial adapter. The listener and data are held as Object and cast only inside onClick,
 * so a mismatch with the type shows up as a ClassCastException at click time.
 */
package app.course.notification2;

import android.view.View;

import com.caldanix.android.models.courseNotifications.results.CourseNotificationData;
import com.caldanix.android.models.course_data.Content;
import com.caldanix.android.models.testimonial.TestimonialAdapter;
import com.caldanix.android.models.testimonial.TestimonialData;

import app.course.actions.CourseActions;
import contentlist.CourseNotificationHost;

/**
 * Click listener with two modes: type 0 opens a notification's content
 * through a {@link CourseNotificationHost}; any other type forwards the
 * click to a {@link TestimonialAdapter}.
 */
public final class TypedClickListener implements View.OnClickListener {

	public final int type;
	public final Object listener;
	public final Object notification;

	/**
	 * @param type         0 for a notification click, otherwise a testimonial click
	 * @param listener     a {@link CourseNotificationHost} for type 0,
	 *                     otherwise a {@link TestimonialAdapter}
	 * @param notification a {@link CourseNotificationData} for type 0,
	 *                     otherwise a {@link TestimonialData}
	 */
	public TypedClickListener(int type, Object listener,
	                   Object notification) {
		this.type = type;
		this.listener = listener;
		this.notification = notification;
	}

	@Override
	public final void onClick(View view) {
		switch (this.type) {
			case 0:
				// A cast of null succeeds, so a missing host or notification is caught by the
				// check below rather than at the casts.
				CourseNotificationHost host = (CourseNotificationHost) this.listener;
				CourseNotificationData notification = (CourseNotificationData) this.notification;
				if (host != null && notification != null) {
					// The constructor takes the ids, the video and embed fields, the per-feature
					// status flags and the S3 settings. The test, schedule and DRM fields are
					// filled in afterwards through setters.
					Content content = new Content(
                        3,
                        notification.getId(),
                        notification.getAssigned_lesson_id(),
                        notification.getName(),
                        notification.getVideo_type_id(),
                        notification.getVideo_id(),
                        notification.getEmbed_code(),
                        notification.getSnippet_status(),
                        notification.getCrux_status(),
                        notification.getPpt_status(),
                        notification.getQuiz_status(),
                        notification.getResource_status(),
                        notification.getS3_enabled(),
                        notification.getS3_url()
                    );
					// The assessment ids are assigned straight to the field, while the other
					// fields below go through setters.
					content.assessmentIdList = notification.getAssessment_id();
					content.setNumberOfQuestions(notification.getNumberOfQuestions());
					content.setDuration(notification.getDuration());
					content.setTestStatus(notification.getTestStatus());
					content.setSfJson(notification.getSfJson());
					content.setV2Json(notification.getV2Json());
					content.setStartDate(notification.getStartDate());
					content.setZipUpdatedAt(notification.getZipUpdatedAt());
					content.setTestSeriesId(notification.getTestseries_id());
					content.setTestId(notification.getTest_id());
					content.setComingSoon(notification.getComingSoon());
					content.setUuid(notification.getUuid());
					content.setIs_drm_enabled(notification.is_drm_enabled());
					content.setDrmProvider(notification.getDrm_provider());
					content.setMediaId(notification.getMedia_id());
					// Passes ContentAction.NULL and a null third argument, as the text-content
					// click listener does.
					host.onContentClick(
                        content,
                        CourseActions.ContentAction.NULL,
                        null
                    );
				}
				break;
			// Any type other than 0, negatives included, ends up here, and the clicked view goes
			// along with the testimonial data.
			default:
				((TestimonialAdapter) this.listener).onTestimonialClick(
                        (TestimonialData) this.notification,
                        view
                );
				break;
		}
	}
}
