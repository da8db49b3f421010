/*
 * Click handler for one option row. It captures the course, language and option ids when it is
 * created and, on a click, asks the adapter's activity to open that course with them.
 */
package app.ui.callbacks;

import android.view.View;

import com.caldanix.android.activities.SubjectDetailedActivity;

public final class CourseItemClickListener implements View.OnClickListener {
    public final int courseId;
    public final int langId;
    public final int optionId;
    public final SubjectDetailedActivity.OptionAdapter adapter;

    public CourseItemClickListener(SubjectDetailedActivity.OptionAdapter adapter, int courseId, int langId, int optionId) {
        this.adapter = adapter;
        this.courseId = courseId;
        this.langId = langId;
        this.optionId = optionId;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.activity.openCourse(this.courseId, this.langId, this.optionId);
    }
}
