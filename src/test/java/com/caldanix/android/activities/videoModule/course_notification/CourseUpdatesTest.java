/*
 * Seeds a bought course with one lesson and one update of type Text, then opens the dashboard and
 * waits for its course tab. It then clicks the notification menu item and launches the updates
 * screen from the intent the dashboard started. The updates load asynchronously, so the test polls
 * the screen's fragments for a CourseUpdateFragment whose adapter has rows. Only then does it
 * check the pager's single Text tab and the listed update.
 */
package com.caldanix.android.activities.videoModule.course_notification;

import static com.caldanix.android.activities.myLibrary.BoughtCourse.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.caldanix.android.R;
import com.caldanix.android.activities.myLibrary.BoughtCourse;
import com.caldanix.android.activities.myLibrary.MyDashboardActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.feed2.CourseUpdateFragment;
import androidx.fragment.app.Fragment;
import app.dashboard.CoursePagerAdapter;
import app.dashboard.DashboardTab;

/**
 * Job 31: the dashboard's updates menu opens the course's updates, a tab for each type the server
 * has, listing that type's updates.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseUpdatesTest {

    /**
     * Shared fixture that signs in, seeds content and opens the dashboard; its backend is stopped
     * after each test.
     */
    private final BoughtCourse course = new BoughtCourse();

    @Before
    public void signIn() throws Exception {
        course.signIn();
        course.content(BoughtCourse.lesson());
        JsonObject update = new JsonObject();
        update.addProperty("id", 701);
        update.addProperty("name", "New notes on the revolt");
        update.addProperty("title", "Notes");
        update.addProperty("element_content_type", 1);
        update.add("assessment_id", new JsonArray());
        // Publishes update 701 under type Text for course 12; the type name becomes the tab title
        // checked below.
        course.backend.lessons.publishUpdate(12, "Text", update);
    }

    @After
    public void stopBackend() {
        course.backend.stop();
    }

    @Test
    public void theUpdatesMenuListsTheCoursesUpdatesByType() throws Exception {
        MyDashboardActivity dashboard = BoughtCourse.open();
        // The menu is clicked only after the course tab appears, that is, once the dashboard has
        // loaded the course.
        waitFor(() -> ((CoursePagerAdapter) dashboard.viewPager.getAdapter()).tabItems.contains(DashboardTab.COURSE));
        // clickMenuItem returns true when the activity handles the item.
        assertTrue(shadowOf(dashboard).clickMenuItem(R.id.menu_notification_dashboard));
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(CourseNotificationActivity.class.getName(), next.getComponent().getClassName());

        CourseNotificationActivity updates = Robolectric.buildActivity(CourseNotificationActivity.class, next).setup().get();
        // A one-element array, so the lambda can hand the found fragment out.
        CourseUpdateFragment[] shown = new CourseUpdateFragment[1];
        waitFor(() -> {
            for (Fragment f : updates.getSupportFragmentManager().getFragments()) {
                // A fragment counts only once its adapter exists and has rows, so the wait does
                // not end on an empty page.
                if (f instanceof CourseUpdateFragment && ((CourseUpdateFragment) f).getAdapter() != null
                        && ((CourseUpdateFragment) f).getAdapter().getItemCount() > 0) shown[0] = (CourseUpdateFragment) f;
            }
            return shown[0] != null;
        });
        // One page, because the server has updates of only one type.
        assertEquals(1, updates.viewPager.getAdapter().getCount());
        assertEquals("Text", updates.viewPager.getAdapter().getPageTitle(0).toString());
        assertNotNull(shown[0]);
        assertEquals(1, shown[0].getAdapter().getItemCount());
        assertEquals("New notes on the revolt", shown[0].getAdapter().getItems().get(0).getName());
    }
}
