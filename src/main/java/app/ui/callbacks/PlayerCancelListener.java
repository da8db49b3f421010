package app.ui.callbacks;

import android.content.DialogInterface;

import com.caldanix.android.activities.SubjectDetailedActivity;

public final class PlayerCancelListener implements DialogInterface.OnCancelListener {
    public final SubjectDetailedActivity activity;

    public PlayerCancelListener(SubjectDetailedActivity subjectDetailedActivity) {
        this.activity = subjectDetailedActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        int i = SubjectDetailedActivity.REQUEST_CODE;
        SubjectDetailedActivity subjectDetailedActivity = this.activity;
        com.google.android.exoplayer2.ExoPlayer currentPlayer = subjectDetailedActivity.player;
        // The null check and the cleared field mean repeated cancel or dismiss calls reach e0 at
        // most once.
        if (currentPlayer != null) {
            currentPlayer.release();
            subjectDetailedActivity.player = null;
        }
    }
}
