/*
 * Tab selection listener for the dashboard: it looks up the selected tab's label in the pager
 * adapter, maps known labels to the activity's courseTab key, then sends a tab-engaged event.
 */
package app.dashboard;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.material.tabs.TabLayout;
import com.caldanix.android.activities.myLibrary.MyDashboardActivity;

import java.util.ArrayList;
import java.util.HashMap;

public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {

    private final MyDashboardActivity activity;
    private final CoursePagerAdapter tabs;

    public TabSelectedListener(MyDashboardActivity activity, CoursePagerAdapter tabs) {
        this.activity = activity;
        this.tabs = tabs;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        String label;
        // A position outside the adapter's list, such as TabLayout's -1 for a tab not attached,
        // yields a null label and skips the mapping.
        if (position >= 0) {
            ArrayList<DashboardTab> items = tabs.tabItems;
            if (position < items.size()) {
                label = items.get(position).label;
            } else {
                label = null;
            }
        } else {
            label = null;
        }
        // Labels match ignoring case, e.g. "my notes" sets "my_notes"; an empty or unknown label
        // leaves courseTab as it was.
        if (!TextUtils.isEmpty(label)) {
            if (label.equalsIgnoreCase("My Course")) {
                activity.courseTab = "my_course";
            } else if (label.equalsIgnoreCase("My List")) {
                activity.courseTab = "my_list";
            } else if (label.equalsIgnoreCase("My Notes")) {
                activity.courseTab = "my_notes";
            } else if (label.equalsIgnoreCase("More")) {
                activity.courseTab = "more";
            } else if (label.equalsIgnoreCase("Live Class")) {
                activity.courseTab = "live_class";
            } else if (label.equalsIgnoreCase("Live Class Schedule")) {
                activity.courseTab = "live_class_schedule";
            } else if (label.equalsIgnoreCase("Answer Writing")) {
                // Only the log depends on assessmentChannel; the tab key is set either way.
                if (activity.assessmentChannel != null) {
                    Log.d("assessment_list", "native native MyDashboard onResume called 111111");
                }
                activity.courseTab = "answer_writing";
            }
        }
        HashMap cache = MyDashboardActivity.quizResultCache;
        // The event is sent on every selection, including ones where courseTab did not change.
        activity.sendTabEngagedEvent();
    }

    /**
     * Unselect and reselect do nothing, so reselecting a tab sends no event.
     */
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
