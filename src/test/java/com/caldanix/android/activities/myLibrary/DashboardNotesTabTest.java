package com.caldanix.android.activities.myLibrary;

import static com.caldanix.android.activities.myLibrary.BoughtCourse.open;
import static com.caldanix.android.activities.myLibrary.BoughtCourse.openTab;
import static com.caldanix.android.activities.myLibrary.BoughtCourse.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.caldanix.android.app.AppController;
import com.caldanix.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dashboard.DashboardTab;
import android.app.AlertDialog;
import android.content.DialogInterface;
import app.api2.ApiClient;
import app.api2.ApiService;
import app.notes.MyNoteListFragment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 5 on a bought course's dashboard: a note taken on a video is listed on the notes tab and a
 * confirmed delete takes it off the tab and the server.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardNotesTabTest {

    private final BoughtCourse course = new BoughtCourse();

    @Before
    public void signIn() throws Exception {
        course.signIn();
        course.content(BoughtCourse.lesson());
    }

    @After
    public void stopBackend() {
        course.backend.stop();
    }

    @Test
    public void aNoteTakenOnAVideoIsListedAndDeleted() throws Exception {
        ApiService api = ApiClient.get();
        int user = AppController.getInstance().getPreferences().getUserId();
        String token = AppController.getInstance().getPreferences().getApiToken();
        assertTrue(api.saveUserNote(user, token, "v101", 12, 101, "Began at Meerut").execute().isSuccessful());

        MyNoteListFragment notes = openTab(open(), DashboardTab.NOTES, MyNoteListFragment.class);
        waitFor(() -> notes.adapter.notes.size() == 1 && notes.recyclerView.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Began at Meerut", notes.adapter.notes.get(0).getUserNote());

        notes.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> notes.adapter.notes.isEmpty());
        assertTrue(notes.adapter.notes.isEmpty());
        assertEquals(0, (int) api.getUserNotesList(user, token, 12, 1).execute().body().getSuccess());
    }
}
