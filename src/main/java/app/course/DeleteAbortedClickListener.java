/*
 * Handles the button that cancels a video delete. It sends a DeleteVideoAborted analytics event
 * and then closes the dialog. The course fields are read from CourseVideoActivity when the button
 * is clicked, and the video fields come from the Content the listener was built with.
 */
package app.course;

import android.content.DialogInterface;

import com.caldanix.android.activities.videoModule.CourseVideoActivity;
import com.caldanix.android.models.course_data.Content;
import com.caldanix.android.models.moEngage.MoEngageEvent;

import app.analytics.AnalyticsTracker;
import app.utils.AppUtils;

public final class DeleteAbortedClickListener implements DialogInterface.OnClickListener {

    public final CourseVideoActivity activity;
    public final Content content;

    public DeleteAbortedClickListener(CourseVideoActivity activity, Content content) {
        this.activity = activity;
        this.content = content;
    }

    @Override public final void onClick(DialogInterface dialogInterface, int which) {
        CourseVideoActivity localActivity = activity;
        // lastTab is the lower-cased title that TabSelectedListener stored for the most recently
        // selected tab. It is null if no tab has been selected yet.
        String lastTab = localActivity.lastTab;
        int courseId = localActivity.courseId;
        String courseName = localActivity.courseName;
        int languageId = localActivity.languageId;
        String source = AppUtils.SOURCE;
        Content localContent = content;
        // The event takes two fixed labels, the activity's course and language, the content's
        // name, and the video type that AppUtils derives from the content's video type id.
        MoEngageEvent.DeleteVideoAborted event = new MoEngageEvent.DeleteVideoAborted("utils",
            "video_screen", lastTab, courseId, courseName, languageId,
            localContent.getName(),
            AppUtils.getVideoType(localContent.getVideoTypeId()));
        AnalyticsTracker.trackMoEngageEvent(event);
        // The event is tracked before the dialog is dismissed, so the click is recorded even
        // though the dialog closes right after.
        dialogInterface.dismiss();
    }
}
