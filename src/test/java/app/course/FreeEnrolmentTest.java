package app.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.caldanix.android.app.AppController;
import com.caldanix.android.models.SaveFreeCourseSuccessModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import app.api.ApiCallback;
import app.utils.AppUtils;
import backend.BackendServer;

/**
 * Job 10: enrolling in a course for free through the app's enrolment call (AppUtils.enrollFreeCourse,
 * save_free_course) against the backend replacement puts a free course in the library; a paid
 * course is refused and stays out.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeEnrolmentTest {

    private final BackendServer backend = new BackendServer();
    private int userId;

    @Before
    public void signIn() throws Exception {
        backend.start();
        JsonObject user = backend.state.addUser("Asha", "asha@mail.example", "9000000001");
        userId = user.get("id").getAsInt();
        backend.state.addCourse(31, "Current affairs weekly", 7, "Free courses");
        backend.state.addCourse(32, "Ancient history", 2, "Courses");
        // save_free_course is served by the dashboard endpoints, which know a free course by its content.
        backend.dashboard.setContent(31, true, new JsonArray());
        AppController.getInstance().getPreferences().editor
                .putInt("user_id", userId).putString("api_token", user.get("api_token").getAsString()).commit();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void aFreeCourseIsEnrolledAndAPaidOneRefused() throws Exception {
        assertEquals("enrolled", enrol(31));
        assertTrue(backend.state.library(userId).containsKey(31));
        assertEquals(1, backend.state.library(userId).get(31).get("free_course").getAsInt());

        // The server refuses with a 400 and no body: the app shows its retry message.
        assertEquals("Something wrong happened, please retry again", enrol(32));
        assertFalse(backend.state.library(userId).containsKey(32));
    }

    private static String enrol(int courseId) throws InterruptedException {
        AtomicReference<String> outcome = new AtomicReference<>();
        AppUtils.enrollFreeCourse(courseId, 1, new ApiCallback() {
            @Override
            public void onSuccess(SaveFreeCourseSuccessModel response) {
                outcome.set("enrolled");
            }

            @Override
            public void onFailure(String message) {
                outcome.set(message);
            }
        });
        for (int i = 0; i < 200 && outcome.get() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return outcome.get();
    }
}
