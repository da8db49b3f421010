package app.ui.callbacks;

import android.content.DialogInterface;

import com.caldanix.android.activities.SubjectDetailedActivity;

public final class PlayerReleaseOnDismissListener implements DialogInterface.OnDismissListener {
    public final SubjectDetailedActivity activity;

    public PlayerReleaseOnDismissListener(SubjectDetailedActivity subjectDetailedActivity) {
        this.activity = subjectDetailedActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int i = SubjectDetailedActivity.REQUEST_CODE;
        SubjectDetailedActivity subjectDetailedActivity = this.activity;
        com.google.android.exoplayer2.ExoPlayer currentPlayer = subjectDetailedActivity.player;
        // Clearing the field after e0 makes a later dismiss or cancel skip the player.
        if (currentPlayer != null) {
            currentPlayer.release();
            subjectDetailedActivity.player = null;
        }
    }
}
