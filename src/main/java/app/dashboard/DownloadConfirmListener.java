/*
 * Confirms a download of free-course content in two steps. The click first enrols the user through
 * AppUtils.saveFreeCourse for the activity's course and language. FreeCourseDownloadCallback
 * starts the download only when that save succeeds. The clicked button is not consulted.
 */
package app.dashboard;

import android.content.DialogInterface;

import com.caldanix.android.activities.myLibrary.MyDashboardActivity;
import com.caldanix.android.models.course_data.Content;

import app.utils.AppUtils;
import app.course.actions.CourseActions;

public final class DownloadConfirmListener implements DialogInterface.OnClickListener {

    public final MyDashboardActivity activity;

    public final Content content;

    public DownloadConfirmListener(
            MyDashboardActivity activity,
            Content content,
            CourseActions.ActionType callback) {

        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onClick(
            DialogInterface dialog,
            int which) {

        FreeCourseDownloadCallback callback =
                new FreeCourseDownloadCallback(activity, content);

        AppUtils.saveFreeCourse(
                activity.courseId,
                activity.languageId,
                callback
        );
    }
}
