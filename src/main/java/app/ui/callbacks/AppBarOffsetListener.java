/*
 * Keeps one title visible on the course detail screen as its app bar scrolls. When the bar is
 * fully expanded, the activity's own title view shows and the collapsing toolbar title is blank.
 * Once the bar moves at all, the title view hides and the toolbar shows the course title.
 */
package app.ui.callbacks;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.caldanix.android.R;
import com.caldanix.android.activities.SubjectDetailedActivity;
import com.caldanix.android.models.CourseInfoModel;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final SubjectDetailedActivity activity;

    public AppBarOffsetListener(SubjectDetailedActivity subjectDetailedActivity) {
        this.activity = subjectDetailedActivity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        String title;
        SubjectDetailedActivity subjectDetailedActivity = this.activity;
        // An offset of 0 means the app bar is fully expanded; any scroll gives a negative offset
        // and takes the branch below.
        if (offset == 0) {
            subjectDetailedActivity.titleView.setVisibility(View.VISIBLE);
            subjectDetailedActivity.collapsingToolbar.setTitle("");
            return;
        }
        subjectDetailedActivity.titleView.setVisibility(View.GONE);
        CollapsingToolbarLayout collapsingToolbarLayout = subjectDetailedActivity.collapsingToolbar;
        CourseInfoModel courseInfoModel = subjectDetailedActivity.courseInfo;
        // courseInfo can still be null before course details arrive, so the string resource serves
        // as the fallback title.
        if (courseInfoModel != null) {
            title = courseInfoModel.getTitle();
        } else {
            title = subjectDetailedActivity.getResources().getString(R.string.title_activity_subject_detailed);
        }
        collapsingToolbarLayout.setTitle(title);
    }
}
