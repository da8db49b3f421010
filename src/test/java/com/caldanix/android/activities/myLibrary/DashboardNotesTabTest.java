/*
 * Follows one note from a lesson's notes tab to the dashboard's notes tab and on to the server.
 * The before-step signs in and gives course 12 one video lesson whose media URL points at the
 * backend, and the after-step stops the backend. The single test saves a note, finds it in the
 * notes tab's adapter with its lesson name, and follows its go-to-video action. It then tries a
 * blank edit, deletes the note and checks the server last.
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
import app.course.content.NoteFragment;
import app.dashboard.DashboardTab;
import com.caldanix.android.activities.videoModule.LessonScreen;
import android.app.AlertDialog;
import android.content.DialogInterface;
import app.api2.ApiClient;
import app.api2.ApiService;
import app.notes.MyNoteListFragment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 27 on a bought course's dashboard: a note taken on a lesson's notes tab is listed, under the
 * lesson's name, on the dashboard's notes tab, whence it opens the lesson; its edit refuses a blank
 * note, and a confirmed delete takes it off the tab and the server.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardNotesTabTest {

    private final BoughtCourse course = new BoughtCourse();

    @Before
    public void signIn() throws Exception {
        // signIn sets course.url, which the lesson's media URL below is built from. The
        // go-to-video check later compares against that same URL.
        course.signIn();
        com.google.gson.JsonObject lesson = BoughtCourse.lesson();
        lesson.addProperty("s3_url", course.url + "media/revolt-1857.m3u8");
        course.content(lesson);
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
        // The lesson screen opens from a fresh dashboard on its notes item, and the NoteFragment
        // is taken from it.
        NoteFragment taken = LessonScreen.showTab(LessonScreen.open(open(), NavigationItem.NOTES), NavigationItem.NOTES, NoteFragment.class);
        taken.noteInput.setText("Began at Meerut");
        taken.requireView().findViewById(R.id.btnSubmitNote).performClick();
        // The toast's text is the sign that the save came back. waitFor polls for it while moving
        // the main looper on.
        waitFor(() -> "Note saved successfully".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));

        // A new dashboard's notes tab is shown. The wait covers both the adapter holding one note
        // and its row being laid out, so the row's icons can be clicked.
        MyNoteListFragment notes = openTab(open(), DashboardTab.NOTES, MyNoteListFragment.class);
        waitFor(() -> notes.adapter.notes.size() == 1 && notes.recyclerView.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Began at Meerut", notes.adapter.notes.get(0).getUserNote());
        assertEquals("The revolt of 1857", notes.adapter.notes.get(0).getLessonName());
        // The note's "go to video" opens its lesson on the lesson's media.
        notes.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.go_to_video).performClick();
        // Robolectric records the started activity instead of launching it. Its content_model
        // extra carries the lesson's media URL.
        android.content.Intent lesson = shadowOf(notes.requireActivity()).getNextStartedActivity();
        assertEquals(course.url + "media/revolt-1857.m3u8", ((com.caldanix.android.models.course_data.Content) lesson.getParcelableExtra("content_model")).getS3Url());

        // Its edit icon opens the note sheet on the note; a blank note is refused there.
        MyDashboardActivity dashboard = (MyDashboardActivity) notes.requireActivity();
        android.view.View row = notes.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        AppStart.tap(row, row.findViewById(R.id.edit_img));
        // The edit sheet opens filled with the note's current text.
        assertEquals("Began at Meerut", dashboard.noteEditText.getText().toString());
        // Three spaces count as a blank note, so the submit shows the refusal toast instead of
        // saving.
        dashboard.noteEditText.setText("   ");
        dashboard.findViewById(R.id.btn_submit).performClick();
        assertEquals("Note cannot be blank!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        AppStart.tap(row, row.findViewById(R.id.delete_img));
        // Idling lets the delete confirmation show. Its positive button confirms the delete.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> notes.adapter.notes.isEmpty());
        assertTrue(notes.adapter.notes.isEmpty());
        // After the delete, the server's notes request for the user in course 12 answers with
        // success 0.
        assertEquals(0, (int) api.getUserNotesList(user, token, 12, 1).execute().body().getSuccess());
    }
}
