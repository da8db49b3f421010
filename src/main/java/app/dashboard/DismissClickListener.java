/*
 * Dialog button listener that closes its dialog; the kind chosen at construction picks a branch,
 * and each branch dismisses the dialog.
 */
package app.dashboard;

import android.content.DialogInterface;

import app.notes.MyNoteListFragment;

import com.caldanix.android.activities.myLibrary.MyDashboardActivity;

import java.util.HashMap;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    private final int kind;

    public DismissClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {

            case 0:
                HashMap cache = MyDashboardActivity.quizResultCache;
                dialog.dismiss();
                break;

            // NoteObserver passes kind 1 for the delete dialog's Cancel button, which lands here.
            default:
                int i = MyNoteListFragment.REQUEST_TYPE;
                dialog.dismiss();
                break;
        }
    }
}
