/*
 * Seeds a BackendServer with two courses, each placed in a different category, and signs in by
 * writing the user's id and token into preferences. It then opens ViewSmartCourses on one of those
 * categories. The list is checked after the fragment's rows arrive and after a forced layout, and
 * then its course row is tapped. The local await polls instead of blocking, idling the main looper
 * so that response callbacks run.
 */
package com.caldanix.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.caldanix.android.app.AppController;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.BackendServer;
import fragments.SmartCoursesFragment;

/**
 * Job 2 (legacy explore): a category's smart courses are listed under their sub-categories, and a
 * course tapped opens its course page.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewSmartCoursesTest {

    private final BackendServer backend = new BackendServer();

    @Before
    public void signIn() throws Exception {
        backend.start();
        JsonObject user = backend.state.addUser("Asha", "asha@mail.example", "9000000001");
        backend.state.addCourse(21, "Indian economy", 2, "Courses");
        backend.state.addCourse(22, "Modern history", 2, "Courses");
        // Only course 21 is placed under 4, the category the screen opens, so the rows are one
        // heading and one course: "Economy", then "Indian economy".
        backend.store.placeInCategory(21, 4, 41, "Economy");
        backend.store.placeInCategory(22, 5, 51, "History");
        // Signs in without the login screens, writing the backend user's id and token into the
        // app's preferences.
        AppController.getInstance().getPreferences().editor.putInt("user_id", user.get("id").getAsInt())
                .putString("api_token", user.get("api_token").getAsString()).commit();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void aCategorysCoursesAreListedAndOpenTheirCoursePage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewSmartCourses.class).putExtra("CateId", 4);
        ViewSmartCourses screen = Robolectric.buildActivity(ViewSmartCourses.class, intent).setup().get();
        SmartCoursesFragment courses = (SmartCoursesFragment) screen.getSupportFragmentManager().findFragmentByTag("Smart Courses");
        await(() -> courses.rows.size() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric does not lay views out on its own, so the list has no children to read until
        // it is measured and laid out here on a 1080 by 1920 frame.
        courses.list.measure(0, 0);
        courses.list.layout(0, 0, 1080, 1920);
        assertEquals("Economy", ((TextView) courses.list.getChildAt(0)).getText().toString());
        TextView course = (TextView) courses.list.getChildAt(1);
        assertEquals("Indian economy", course.getText().toString());

        course.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SubjectDetailedActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(21, next.getIntExtra("course_id", 0));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 25 ms, about 5 seconds, before the assertion below fails the test.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
