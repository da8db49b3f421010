/*
 * Tab-ready callback for the dashboard: once the tabs exist, it selects the first course tab,
 * hides the loader, filters the pager adapter's tabs and sizes the pager's offscreen cache from
 * the remaining tab count.
 */
package app.dashboard;

import com.caldanix.android.activities.myLibrary.MyDashboardActivity;

import callbacks.TabsReadyListener;

import java.util.HashMap;

public final class DashboardTabsCallback implements TabsReadyListener {

    private final MyDashboardActivity activity;
    private final CoursePagerAdapter tabs;

    public DashboardTabsCallback(MyDashboardActivity activity, CoursePagerAdapter tabs) {
        this.activity = activity;
        this.tabs = tabs;
    }

    @Override
    public final void initTabs() {
        HashMap cache = MyDashboardActivity.quizResultCache;
        activity.updateCourseTab(0);
        activity.showLoading(false);
        tabs.filterTabs(0);
        // Computed after filterTabs, so it counts the filtered list; float division rounds up,
        // e.g. 5 tabs give ceil(2.5) = 3 pages kept, and 4 tabs give 2.
        activity.viewPager.setOffscreenPageLimit(
                (int) Math.ceil(tabs.tabItems.size() / 2.0f)
        );
    }

    /**
     * This dashboard has no short-chapters tab, so the setting only leads to the usual tab setup.
     */
    @Override
    public final void shouldShowMyShortChapters(boolean visible) {
        initTabs();
    }
}
