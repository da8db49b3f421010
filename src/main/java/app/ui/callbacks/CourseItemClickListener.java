package app.ui.callbacks;

import android.view.View;

import com.caldanix.android.activities.SubjectDetailedActivity;

public final class CourseItemClickListener implements View.OnClickListener {
    public final int courseId;
    public final int langId;
    public final int optionId;
    public final SubjectDetailedActivity.OptionAdapter adapter;

    /**
     * Arguments arrive as course, language, option, in that order.
     */
    public CourseItemClickListener(SubjectDetailedActivity.OptionAdapter optionAdapter, int i, int i2, int i3) {
        this.adapter = optionAdapter;
        this.courseId = i;
        this.langId = i2;
        this.optionId = i3;
    }

    @Override
    public final void onClick(View view) {
        // Forwards the three captured ids to the adapter's enclosing activity instance.
        this.adapter.activity.openCourse(this.courseId, this.langId, this.optionId);
    }
}
