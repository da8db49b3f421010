/*
 * Handles a dialog button click in one of two ways chosen by kind. Kind 0 deletes a note on behalf
 * of a MyNoteListFragment, and any other kind applies the chosen playback speed to a
 * LessonResActivity. owner and payload are cast to the types that kind implies, so whoever builds
 * the listener must pair them to match.
 */
package app.notes;

import android.content.DialogInterface;
import android.util.Pair;

import com.caldanix.android.app.AppController;

import com.google.android.exoplayer2.PlaybackParameters;
import com.caldanix.android.activities.videoModule.lessonResources.LessonResActivity;
import com.caldanix.android.models.myNotesList.MyNoteData;

import app.utils.AppUtils;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object owner;

    public final Object payload;

    public DialogClickListener(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        Object payload = this.payload;
        Object owner = this.owner;

        switch (kind) {
            case 0:
                MyNoteListFragment fragment = (MyNoteListFragment) owner;
                MyNoteData note = (MyNoteData) payload;
                fragment.viewBinding.show();
                // The loader is shown before the request; NoteDeleteCallback hides it on both
                // success and failure, and removes the row when the server reports success.
                fragment.repository.deleteNote(AppController.getInstance().getPreferences().getUserId(), AppController.getInstance().getPreferences().getApiToken(), note.getUserNoteId()).enqueue(new NoteDeleteCallback(fragment, note));
                return;
            default:
                LessonResActivity activity = (LessonResActivity) owner;

                Pair<?, String[]> pair = (Pair) payload;
                int defaultIndex = LessonResActivity.defaultIndex;
                // which indexes the label array held in pair.second, so the dialog's items must
                // line up with that array.
                String str = pair.second[which];

                // Stored in the shared field before the null check, so a null label still
                // overwrites the global speed.
                AppUtils.playbackSpeed = str;
                if(str!=null) {
                    // A label such as "1.5x" loses its x and parses to 1.5f; pitch stays at 1.0.
                    PlaybackParameters playbackParameters = new PlaybackParameters(Float.parseFloat(AppUtils.playbackSpeed.replace("x", "")), 1.0f);

                    activity.player.setPlaybackParameters(playbackParameters);
                    activity.speedText.setText(AppUtils.playbackSpeed);
                }


                // Dismissed only on the speed path; the delete path leaves closing to the dialog.
                dialogInterface.dismiss();
                return;
        }
    }
}
