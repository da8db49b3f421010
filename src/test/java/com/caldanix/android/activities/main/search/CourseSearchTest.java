/*
 * Seeds a BackendServer with three courses and signs in by writing the user's id and token into
 * preferences. Each test types into the search box of a SearchableActivity. It then polls, with
 * real sleeps and looper idling, until the query sent after the typing pause has been answered.
 * The adapter's items and the two panels' visibility are checked after that. openResult builds its
 * own screen on each call, so the dashboard test opens two separate search screens.
 */
package com.caldanix.android.activities.main.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.caldanix.android.R;
import com.caldanix.android.activities.SubjectDetailedActivity;
import com.caldanix.android.activities.myLibrary.MyDashboardActivity;
import com.caldanix.android.app.AppController;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.analytics.AnalyticsTracker;
import backend.BackendServer;

/**
 * Job 1: the search screen as a user types into it: after the pause, the courses whose title holds
 * the query are listed (searchcourses on the backend replacement); a query nothing matches shows
 * the no-result panel. A free result opens its dashboard, whose enrol button puts it in the library.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseSearchTest {

    private final BackendServer backend = new BackendServer();
    /**
     * Kept so the last test can read this user's library from the backend.
     */
    private int userId;

    @Before
    public void signIn() throws Exception {
        backend.start();
        JsonObject user = backend.state.addUser("Asha", "asha@mail.example", "9000000001");
        userId = user.get("id").getAsInt();
        backend.state.addCourse(41, "Indian polity", 2, "Courses");
        backend.state.addCourse(42, "Polity practice tests", 3, "Test series");
        // With these titles, "polity" matches 41 and 42, and 43 matches no query used here.
        backend.state.addCourse(43, "World geography", 2, "Courses");
        AppController.getInstance().getPreferences().editor.putInt("user_id", user.get("id").getAsInt())
                .putString("api_token", user.get("api_token").getAsString()).commit();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void typedQueryListsMatchingCoursesOrNone() throws Exception {
        ActivityController<SearchableActivity> controller = Robolectric.buildActivity(SearchableActivity.class).setup();
        SearchableActivity activity = controller.get();
        EditText input = activity.findViewById(R.id.et_search);

        // Both panels are shown by the layout until a first search answers.
        input.setText("polity");
        // Two items, "Indian polity" and "Polity practice tests", so matching ignores case.
        await(() -> activity.resultsAdapter.items.size() == 2);
        assertEquals(View.GONE, activity.noResultLayout.getVisibility());
        assertEquals(2, activity.resultsAdapter.items.size());
        // The first item is course 41.
        assertEquals("Indian polity", activity.resultsAdapter.items.get(0).getCourseTitle());

        input.setText("astronomy");
        // Waiting on the list to hide, then checking the panel, shows that both changed for the
        // empty answer.
        await(() -> activity.resultsList.getVisibility() != View.VISIBLE);
        assertEquals(View.VISIBLE, activity.noResultLayout.getVisibility());
        controller.destroy();
    }

    @Test
    public void aPaidResultOpensItsCoursePageAndAFreeOneItsDashboardToEnrolIn() throws Exception {
        // On a device the start-up provider's engagement initializer does this before the app runs.
        AnalyticsTracker.init(RuntimeEnvironment.getApplication());
        // Course 42, the second result, gets dashboard content and exactly one language (1,
        // English) on the backend.
        backend.dashboard.setContent(42, true, new JsonArray());
        backend.dashboard.addLanguage(42, 1, "English");

        Intent paid = openResult(0);
        assertEquals(SubjectDetailedActivity.class.getName(), paid.getComponent().getClassName());

        // The free course has one language: the course check opens its dashboard in it.
        Intent free = openResult(1);
        assertEquals(MyDashboardActivity.class.getName(), free.getComponent().getClassName());
        // The single language's id, 1, is passed along with the course.
        assertEquals(42, free.getIntExtra("course_id", 0));
        assertEquals(1, free.getIntExtra("language_id", 0));

        MyDashboardActivity dashboard = Robolectric.buildActivity(MyDashboardActivity.class, free).setup().get();
        dashboard.freeCourseButton.performClick();
        // The toast is the sign that the enrolment request came back.
        await(() -> "Course added to your library".equals(ShadowToast.getTextOfLatestToast()));
        // The library row for course 42 is marked as a free course.
        assertEquals(1, backend.state.library(userId).get(42).get("free_course").getAsInt());
    }

    @Test
    public void theSameQueryTypedAgainAfterClearingTheBoxSearchesAgain() throws Exception {
        ActivityController<SearchableActivity> controller = Robolectric.buildActivity(SearchableActivity.class).setup();
        SearchableActivity activity = controller.get();
        EditText input = activity.findViewById(R.id.et_search);
        input.setText("polity");
        await(() -> activity.resultsAdapter.items.size() == 2);

        input.setText("");
        // A real 400 ms wait lets the typing pause pass for the cleared box before the looper runs
        // what was posted.
        Thread.sleep(400);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.resultsList.getVisibility());

        input.setText("polity");
        // The list shows again, so retyping the query searched anew and was not skipped as the one
        // last searched.
        await(() -> activity.resultsList.getVisibility() == View.VISIBLE);
        controller.destroy();
    }

    private static Intent openResult(int position) throws InterruptedException {
        SearchableActivity activity = Robolectric.buildActivity(SearchableActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_search)).setText("polity");
        // Both the items and a bound row at that position are needed before the click can land on
        // a view.
        await(() -> activity.resultsAdapter.items.size() == 2
                && activity.resultsList.findViewHolderForAdapterPosition(position) != null);
        activity.resultsList.findViewHolderForAdapterPosition(position).itemView.performClick();
        // peek leaves the intent in place; getNextStartedActivity below takes it out and returns
        // it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 25 ms, about 5 seconds, before the assertion fails the test.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
