/*
 * Handles a pick in the course-language dialog. It dismisses the dialog and tracks a
 * language-change analytics event with the current course's id, title, type, free or paid status
 * and the membership flag. It then logs the language name and reopens the course with the new
 * language and the option checked in the activity's language group.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

import com.caldanix.android.activities.SubjectDetailedActivity;
import com.caldanix.android.models.moEngage.MoEngageEvent;

import app.analytics.AnalyticsTracker;
import timber.log.Timber;

public final class CourseLanguageListener implements DialogInterface.OnClickListener {
    public final SubjectDetailedActivity activity;
    public final int[] languageIds;
    public final String[] languageNames;

    public CourseLanguageListener(SubjectDetailedActivity subjectDetailedActivity, String[] strArr, int[] iArr) {
        this.activity = subjectDetailedActivity;
        this.languageNames = strArr;
        this.languageIds = iArr;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int i = SubjectDetailedActivity.REQUEST_CODE;
        SubjectDetailedActivity subjectDetailedActivity = this.activity;
        dialogInterface.dismiss();
        Integer num = subjectDetailedActivity.courseId;
        // courseInfo must be non-null at this point, because its getters are called without a
        // check.
        String title = subjectDetailedActivity.courseInfo.getTitle();
        String courseType = subjectDetailedActivity.courseInfo.getCourseType();
        // getIsFreeCourse of 1 maps to "free", and every other value counts as "paid".
        String str = subjectDetailedActivity.courseInfo.getIsFreeCourse() == 1 ? "free" : "paid";
        Boolean bool = subjectDetailedActivity.isMember;
        Object[] objArr = new Object[1];
        String[] strArr = this.languageNames;
        // The language name and the language id both come from index 0 of their arrays; the
        // clicked position which is not read.
        AnalyticsTracker.trackMoEngageEvent(new MoEngageEvent.CourseLangChangeSelected("course_detail", num, title, courseType, str, bool, strArr[0]));
        objArr[0] = strArr[0];
        Timber.Forest.d("Course language selected %s", objArr);
        subjectDetailedActivity.openCourse(subjectDetailedActivity.courseId, this.languageIds[0], subjectDetailedActivity.languageGroup.getCheckedCheckableImageButtonId());
    }
}
