/*
 * Observer for single-use note values, with behaviour picked by the kind given at construction.
 * Kind 0 opens the dashboard's note bottom sheet: it shows and expands the sheet and fills it with
 * the note's text, lesson name and formatted update date. Any other kind asks the note-list
 * fragment's user to confirm deleting the note in an alert dialog.
 */
package app.dashboard;

import android.app.AlertDialog;
import android.view.View;

import androidx.lifecycle.Observer;

import app.utils.AppUtils;
import app.contentui.SingleUseValue;
import app.notes.DialogClickListener;
import app.notes.MyNoteListFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.caldanix.android.activities.myLibrary.MyDashboardActivity;
import com.caldanix.android.models.myNotesList.MyNoteData;

import java.util.HashMap;

public final class NoteObserver implements Observer {

    private final int kind;
    private final Object target;

    public NoteObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {

            case 0:
                MyDashboardActivity activity = (MyDashboardActivity) this.target;
                SingleUseValue value = (SingleUseValue) obj;
                HashMap cache = MyDashboardActivity.quizResultCache;
                activity.getClass();
                MyNoteData note = (MyNoteData) value.take();
                if (note != null) {
                    activity.bottomSheetLayout.setVisibility(View.VISIBLE);
                    // The note is kept in the same selectedNote field that NoteActionObserver
                    // fills before sharing.
                    activity.selectedNote = note;
                    activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    activity.noteEditText.setText(note.getUserNote());
                    activity.videoNameView.setText(note.getLessonName());
                    // The update time is shown through AppUtils.formatDate rather than as
                    // received.
                    activity.videoDateView.setText(AppUtils.formatDate(note.getUpdatedAt()));
                }
                break;

            default:
                MyNoteListFragment fragment = (MyNoteListFragment) this.target;
                SingleUseValue value2 = (SingleUseValue) obj;
                int i = MyNoteListFragment.REQUEST_TYPE;
                fragment.getClass();
                MyNoteData note2 = (MyNoteData) value2.take();
                if (note2 != null) {
                    // requireActivity throws if the fragment is no longer attached. Delete hands
                    // the fragment and note to DialogClickListener kind 0, while Cancel only
                    // dismisses via DismissClickListener kind 1.
                    new AlertDialog.Builder(fragment.requireActivity())
                            .setMessage("Are you sure to delete this note?")
                            .setPositiveButton("Delete",
                                    new DialogClickListener(0, fragment, note2))
                            .setNegativeButton("Cancel",
                                    new DismissClickListener(1))
                            .create().show();
                }
                break;
        }
    }
}
