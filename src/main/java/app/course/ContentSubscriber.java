/*
 * Receives a course Content from an API stream and, while the activity is still alive, stores it
 * on the CourseVideoActivity and schedules a tracking task. Failures are only recorded through
 * CrashLogger. Nothing happens on start.
 */
package app.course;

import com.caldanix.android.activities.videoModule.CourseVideoActivity;
import com.caldanix.android.app.AppController;
import com.caldanix.android.models.course_data.Content;

import app.util2.CommonUtils;
import logging.CrashLogger;
import observers.ApiSubscriber;
import app.tasks.TrackEventRunnable;

public final class ContentSubscriber extends ApiSubscriber {

    public final CourseVideoActivity activity;
    public final Content content;

    public ContentSubscriber(CourseVideoActivity activity, Content content) {
        super();
        this.activity = activity;
        this.content = content;
    }

    @Override public final void onStart() {}

    /**
     * The emitted Content replaces activity.content. The delayed TrackEventRunnable gets the
     * Content field passed to the constructor, not the newly emitted one. If the activity is
     * already destroyed, nothing is stored or posted.
     */
    @Override public final void onNext(Object obj) {
        Content content = (Content) obj;
        if (!activity.isDestroyed()) {
            CourseVideoActivity localActivity = activity;
            localActivity.content = content;
            AppController instance = AppController.getInstance();
            TrackEventRunnable runnable = new TrackEventRunnable(4, this, this.content);
            // The runnable is posted on the app-wide handler from AppController and runs 1000 ms
            // later.
            instance.handler.postDelayed(runnable, 1000L);
        }
    }

    /**
     * The exception goes to CrashLogger. The user is shown nothing.
     */
    @Override public final void onError(Throwable throwable) {
        throwable.getMessage();
        CommonUtils.touchSdkController();
        CrashLogger.getInstance();
        CrashLogger.recordException(throwable);
    }
}
