/*
 * Stored fields carry a course's details until a language is tapped; onClick then dismisses the
 * dialog, opens the course dashboard with the tapped language's id and the stored flags, and
 * finishes the activity that showed the dialog.
 */
package app.contentui;

import android.app.Activity;
import android.content.DialogInterface;

import com.caldanix.android.activities.myLibrary.MyDashboardActivity;
import com.caldanix.android.models.CourseLanguages;

import java.util.List;

/**
 * The language picked for a searched course with several: the course's dashboard opens in it and
 * the screen that asked closes.
 */
public final class LanguageSelectListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final String[] languageNames;
    public final int courseId;
    public final String courseTitle;
    public final List<CourseLanguages> languages;
    public final int freeCourse;
    public final int courseEnrolled;
    public final int mentorSupportEnabled;

    public LanguageSelectListener(Activity activity, String[] languageNames, int courseId, String courseTitle,
                                  List<CourseLanguages> languages, int freeCourse, int courseEnrolled, int mentorSupportEnabled) {
        this.activity = activity;
        this.languageNames = languageNames;
        this.courseId = courseId;
        this.courseTitle = courseTitle;
        this.languages = languages;
        this.freeCourse = freeCourse;
        this.courseEnrolled = courseEnrolled;
        this.mentorSupportEnabled = mentorSupportEnabled;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // which is the tapped item's position and indexes languages directly, so that list must
        // follow the dialog's item order; a position past its end throws.
        activity.startActivity(MyDashboardActivity.createCourseIntent(courseId, languages.get(which).getLanguageId(), freeCourse,
                courseEnrolled, 0, 0, mentorSupportEnabled, activity, courseTitle, "search"));
        // Finishing the asking screen keeps it off the back stack, so going back from the
        // dashboard skips it.
        activity.finish();
    }
}
