/*
 * Handles the dialog button that enrolls the user in a free course. It sends the activity's course
 * and language ids to AppUtils.enrollFreeCourse.
 */
package app.course;

import android.content.DialogInterface;

import com.caldanix.android.activities.videoModule.CourseVideoActivity;
import com.caldanix.android.models.course_data.Content;

import app.utils.AppUtils;

public final class EnrollClickListener implements DialogInterface.OnClickListener {

    public final CourseVideoActivity activity;
    public final Content content;

    public EnrollClickListener(CourseVideoActivity activity, Content content) {
        this.activity = activity;
        this.content = content;
    }

    @Override public final void onClick(DialogInterface dialogInterface, int which) {
        CourseVideoActivity localActivity = activity;
        // EnrollAndPlayCallback gets the same Content, so a successful enrollment continues
        // straight into preparing that video.
        AppUtils.enrollFreeCourse(localActivity.courseId, localActivity.languageId,
            new EnrollAndPlayCallback(localActivity, content));
    }
}
