package com.caldanix.android.activities.videoModule;

import static com.caldanix.android.activities.myLibrary.BoughtCourse.courseRows;
import static com.caldanix.android.activities.myLibrary.BoughtCourse.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.caldanix.android.activities.myLibrary.MyDashboardActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.course.NavigationItem;
import app.course.adapter.ContentAdapter;

/** The lesson screen of a bought course's video lesson, opened as its row on the dashboard opens it. */
public final class LessonScreen {

    private LessonScreen() {
    }

    /** The lesson screen the dashboard's first row (a video lesson) opens, once its tabs include [tab]. */
    public static CourseVideoActivity open(MyDashboardActivity dashboard, NavigationItem tab) throws Exception {
        return start(dashboard, 0, tab).get();
    }

    /** The lesson screen the dashboard's row [row] (a video lesson) opens, once its tabs include [tab]. */
    public static ActivityController<CourseVideoActivity> start(MyDashboardActivity dashboard, int row, NavigationItem tab) throws Exception {
        ((ContentAdapter.VideoHolder) courseRows(dashboard).findViewHolderForAdapterPosition(row)).binding.containerLayout.performClick();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(CourseVideoActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<CourseVideoActivity> screen = Robolectric.buildActivity(CourseVideoActivity.class, next).setup();
        waitFor(() -> screen.get().pagerAdapter != null && screen.get().pagerAdapter.items.contains(tab));
        return screen;
    }

    /** The lesson screen with the given tab selected, once its page is shown. */
    public static <T extends Fragment> T showTab(CourseVideoActivity screen, NavigationItem tab, Class<T> type) throws Exception {
        screen.getPager().setCurrentItem(screen.pagerAdapter.items.indexOf(tab), false);
        Fragment[] shown = new Fragment[1];
        waitFor(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.isResumed()) shown[0] = f;
            }
            return shown[0] != null;
        });
        assertNotNull(shown[0]);
        return type.cast(shown[0]);
    }
}
