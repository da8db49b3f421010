/*
 * Each test drives MyDashboardActivity under Robolectric against the backend the BoughtCourse
 * helper runs, with course 12 offered in languages 1 and 2. openDashboard builds the screen while
 * holding the dashboard endpoints' lock, so its menu exists before the language answer comes, then
 * waits for courseLanguageResponse. One test clicks the language menu item, waits for the dialog's
 * list to lay out its second row, clicks it and checks the intent that relaunches the dashboard.
 * Another recreates the activity and finds the restored dialog's list empty, and a third
 * round-trips a Gson-parsed save-language answer through a Parcel.
 */
package fentetix;

import static com.caldanix.android.activities.myLibrary.BoughtCourse.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanix.android.R;
import com.caldanix.android.activities.myLibrary.BoughtCourse;
import com.caldanix.android.activities.myLibrary.MyDashboardActivity;
import com.caldanix.android.models.course_data.SaveUserCourseLanguageResponse;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 33: a course taught in two languages gets the dashboard's language menu; picking the other
 * language in its dialog reopens the dashboard in that language.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseLanguageTest {

    private final BoughtCourse course = new BoughtCourse();

    @Before
    public void signIn() throws Exception {
        course.signIn();
        course.content(BoughtCourse.lesson());
        // Two languages for course 12, ids 1 and 2; the click test expects the row at adapter
        // position 1 to carry id 2.
        course.backend.dashboard.addLanguage(12, 1, "English");
        course.backend.dashboard.addLanguage(12, 2, "Hindi");
    }

    @After
    public void stopBackend() {
        course.backend.stop();
    }

    @Test
    public void pickingTheOtherLanguageReopensTheDashboardInIt() throws Exception {
        MyDashboardActivity dashboard = openDashboard().get();
        assertNotNull(dashboard.courseLanguageResponse);
        assertTrue(dashboard.optionsMenu.findItem(R.id.action_language_change_library).isVisible());

        shadowOf(dashboard).clickMenuItem(R.id.action_language_change_library);
        // A one-element array lets the lambda hand out the fragment it found.
        LanguageDialogFragment[] dialog = new LanguageDialogFragment[1];
        // The wait ends only once the dialog's view exists and position 1 has a laid-out holder;
        // clicking sooner would find no row.
        waitFor(() -> (dialog[0] = (LanguageDialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("language_top_dialog")) != null
                && dialog[0].getView() != null && dialog[0].binding.languageList.findViewHolderForAdapterPosition(1) != null);
        RecyclerView languages = dialog[0].binding.languageList;
        assertEquals(2, languages.getAdapter().getItemCount());
        languages.findViewHolderForAdapterPosition(1).itemView.performClick();

        // The click starts a new dashboard; language_id 2 with course_id 12 means the same course
        // reopened in the other language.
        Intent reopened = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(MyDashboardActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals(2, reopened.getIntExtra("language_id", 0));
        assertEquals(12, reopened.getIntExtra("course_id", 0));
    }

    @Test
    public void theLanguageDialogTheSystemRecreatesOpensEmpty() throws Exception {
        ActivityController<MyDashboardActivity> controller = openDashboard();
        MyDashboardActivity dashboard = controller.get();
        shadowOf(dashboard).clickMenuItem(R.id.action_language_change_library);
        waitFor(() -> dashboard.getSupportFragmentManager().findFragmentByTag("language_top_dialog") != null);

        // Rotated: the dialog is made anew, without the languages its screen handed it.
        controller.recreate();
        // Runs the work the recreation posted, so the restored fragment has its view and binding
        // before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        LanguageDialogFragment restored = (LanguageDialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("language_top_dialog");
        assertEquals(0, restored.binding.languageList.getAdapter().getItemCount());
    }

    /** Opens the course's dashboard and waits for its languages. */
    private ActivityController<MyDashboardActivity> openDashboard() throws Exception {
        ActivityController<MyDashboardActivity> controller;
        // As on a device, the screen draws its first frame (and so makes its menu) before the
        // server's answer comes: the dashboard's endpoints wait while the test holds their state.
        synchronized (course.backend.dashboard) {
            controller = Robolectric.buildActivity(MyDashboardActivity.class, BoughtCourse.intent(0)).setup();
            // 100 ms of main-looper time pass inside the lock, so the first frame and the options
            // menu are built while the language endpoint still waits.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            assertNotNull(controller.get().optionsMenu);
        }
        MyDashboardActivity dashboard = controller.get();
        // Once the lock is released, the endpoints answer and courseLanguageResponse is set.
        waitFor(() -> dashboard.courseLanguageResponse != null);
        return controller;
    }

    /** The answer to saving a course's language keeps its message, user and data through a parcel. */
    @Test
    public void theSavedLanguagesAnswerKeepsItsFieldsThroughAParcel() {
        SaveUserCourseLanguageResponse sent = new Gson().fromJson("{\"message\":\"Language saved\",\"status\":200,\"success\":1,"
                + "\"user_data\":{\"id\":7,\"first_name\":\"Asha\",\"user_follow_course\":[{}]},\"data\":{\"course_id\":12,\"language_id\":2}}",
                SaveUserCourseLanguageResponse.class);
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(sent, 0);
        // Rewinds the parcel so readParcelable starts at the value just written.
        parcel.setDataPosition(0);
        SaveUserCourseLanguageResponse got = parcel.readParcelable(SaveUserCourseLanguageResponse.class.getClassLoader());
        parcel.recycle();
        assertEquals("Language saved", got.getMessage());
        assertEquals(200, got.getStatus());
        assertEquals(1, got.getSuccess());
        assertEquals("Asha", got.getUserModel().getUserFirstName());
        // The getters return Integer, so the expected values are boxed to compare equal.
        assertEquals(Integer.valueOf(12), got.getData().getCourseId());
        assertEquals(Integer.valueOf(2), got.getData().getLanguageId());
    }
}
