/*
 * Drives a signed-in user's bought course through the lesson screen's add-to-list tab and the
 * dashboard's my-list tab. It checks what the screens show and also what the server reports
 * through the app's own API client. Each test gets its own backend from the before-step, with
 * course 12 holding one video lesson whose media URL points at that backend, and stops it
 * afterwards. The first test makes a list, opens it from the my-list tab, deletes its only video
 * through the list's dialog and reads the server back. The second pauses and resumes the dashboard
 * before one tap and counts the dialogs shown.
 */
package com.caldanix.android.activities.myLibrary;

import static com.caldanix.android.activities.myLibrary.BoughtCourse.open;
import static com.caldanix.android.activities.myLibrary.BoughtCourse.openTab;
import static com.caldanix.android.activities.myLibrary.BoughtCourse.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.caldanix.android.AppStart;
import com.caldanix.android.app.AppController;
import com.caldanix.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.course.NavigationItem;
import app.course.content.AddToListFragment;
import app.dashboard.DashboardTab;
import com.caldanix.android.activities.videoModule.LessonScreen;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import app.api2.ApiClient;
import app.api2.ApiService;
import fragments.MyListFragment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 28 on a bought course's dashboard: a video saved to a new list on its lesson's add-to-list
 * tab shows that list on the my-list tab, the video under its name; a video deleted from the list's
 * dialog leaves the list on the server too.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardMyListTabTest {

    /**
     * Holds the backend, its URL and the signed-in user. JUnit builds a new test instance for each
     * test method, so each test starts and stops its own backend.
     */
    private final BoughtCourse course = new BoughtCourse();

    @Before
    public void signIn() throws Exception {
        course.signIn();
        // The lesson's s3_url is built from the URL that signIn stored, so signIn has to run
        // before the lesson is made.
        com.google.gson.JsonObject lesson = BoughtCourse.lesson();
        lesson.addProperty("s3_url", course.url + "media/revolt-1857.m3u8");
        course.content(lesson);
    }

    @After
    public void stopBackend() {
        // Stops the backend that this test's signIn started.
        course.backend.stop();
    }

    @Test
    public void aVideoSavedToANewListShowsOnMyListTabAndItsDeleteReachesTheServer() throws Exception {
        // The user id and token come from the preferences that signIn filled. They let the test
        // ask the server directly, beside what the screens show.
        int user = AppController.getInstance().getPreferences().getUserId();
        String token = AppController.getInstance().getPreferences().getApiToken();
        ApiService api = ApiClient.get();
        // A fresh dashboard opens the lesson screen on its add-to-list item, and the add-to-list
        // fragment is taken from that screen.
        AddToListFragment add = LessonScreen.showTab(LessonScreen.open(open(), NavigationItem.ADDTOLIST), NavigationItem.ADDTOLIST, AddToListFragment.class);
        // Waits for the existing list names to load before typing a new one. waitFor gives up
        // after about five seconds, and the later wait then decides.
        waitFor(() -> !add.getListNames().isEmpty());
        add.newListInput.setText("Revision");
        add.requireView().findViewById(R.id.btnSubmit).performClick();
        // The new name appearing among the fragment's list names marks that the save came back.
        waitFor(() -> add.getListNames().contains("Revision"));
        // The user has only the list just made, so the first list the server returns for course 12
        // is "Revision", and its id is kept for the video lookups.
        int listId = api.addVideoToList(user, token, 12).execute().body().getMyList().get(0).getId();

        // A new dashboard is built and its my-list tab selected. openTab returns only a
        // MyListFragment that is resumed and has a view.
        MyListFragment lists = openTab(open(), DashboardTab.LIST, MyListFragment.class);
        RecyclerView rows = lists.getView().findViewById(R.id.rv_mylist);
        // findViewHolderForAdapterPosition stays null until the first row is laid out.
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Revision", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_my_list_title)).getText().toString());
        // A tap on the list's row fetches its videos into a dialog.
        android.view.View row = rows.findViewHolderForAdapterPosition(0).itemView;
        // The tap point is the row's centre in the list's coordinates. For a row at left 0 and top
        // 0 that is 1080 by 200, x is 540 and y is 100.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, are sent through the RecyclerView, so
        // the tap reaches the row by way of the list's touch dispatch.
        rows.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        rows.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // Also checks isShowing, so a dialog that has been built but is not yet up is not taken.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog shown = ShadowDialog.getLatestDialog();
        // The dialog's view tree is searched for its first RecyclerView, which is the list of
        // saved videos.
        RecyclerView videoRows = findList((android.view.ViewGroup) shown.getWindow().getDecorView());
        waitFor(() -> videoRows.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, videoRows.getAdapter().getItemCount());
        // On the server, the list found earlier holds the lesson's video under the lesson's name.
        assertEquals("The revolt of 1857", api.getUserVideoList(token, user, listId).execute().body().getModelList().get(0).getVideoName());

        android.view.View video = videoRows.findViewHolderForAdapterPosition(0).itemView;
        // The delete icon brings up a confirmation. Idling the main looper lets that dialog show
        // before its yes button is clicked.
        AppStart.tap(video, video.findViewById(R.id.delete_video));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        // After the confirmed delete, the dialog's list and the server's list must both be empty.
        waitFor(() -> videoRows.getAdapter().getItemCount() == 0);
        assertEquals(0, videoRows.getAdapter().getItemCount());
        assertEquals(0, api.getUserVideoList(token, user, listId).execute().body().getModelList().size());
    }

    @Test
    public void aTapAfterTheListReloadsOnResumeOpensItOnce() throws Exception {
        // After a pause and resume, the list is reloaded with a new adapter. A single tap must
        // then show only one dialog.
        int user = AppController.getInstance().getPreferences().getUserId();
        String token = AppController.getInstance().getPreferences().getApiToken();
        // The list is saved straight through the API for video 101 in course 12 under "Revision",
        // so the tab has a row without using the lesson screen.
        ApiClient.get().saveVideoToList(user, token, 101, 0, 12, "Revision").execute();
        // The controller is kept, not just the activity, because the test pauses and resumes it
        // later.
        org.robolectric.android.controller.ActivityController<MyDashboardActivity> dashboard =
                org.robolectric.Robolectric.buildActivity(MyDashboardActivity.class, BoughtCourse.intent(0)).setup();
        MyListFragment lists = openTab(dashboard.get(), DashboardTab.LIST, MyListFragment.class);
        RecyclerView rows = lists.getView().findViewById(R.id.rv_mylist);
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        // Coming back to the screen loads the list again.
        RecyclerView.Adapter<?> first = rows.getAdapter();
        dashboard.pause().resume();
        // The wait needs both a new adapter and a laid-out first row, so the tap lands on the
        // reloaded list.
        waitFor(() -> rows.getAdapter() != first && rows.findViewHolderForAdapterPosition(0) != null);

        android.view.View row = rows.findViewHolderForAdapterPosition(0).itemView;
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        rows.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // Waits for a second dialog. If five seconds pass with one or none shown, the assert that
        // exactly one was shown decides.
        waitFor(() -> ShadowDialog.getShownDialogs().size() > 1);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    /**
     * Searches depth-first for the first RecyclerView and returns null when the tree holds none.
     * For a decor view holding a frame that holds the list, it recurses twice and returns the
     * list.
     */
    private static RecyclerView findList(android.view.ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            android.view.View child = group.getChildAt(i);
            if (child instanceof RecyclerView) return (RecyclerView) child;
            if (child instanceof android.view.ViewGroup) {
                RecyclerView found = findList((android.view.ViewGroup) child);
                if (found != null) return found;
            }
        }
        return null;
    }
}
