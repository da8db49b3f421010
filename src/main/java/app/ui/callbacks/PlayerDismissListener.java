package app.ui.callbacks;

import android.content.DialogInterface;

import com.caldanix.android.activities.ExoPlayerActivity;

public final class PlayerDismissListener implements DialogInterface.OnDismissListener {
    public final ExoPlayerActivity activity;

    public PlayerDismissListener(ExoPlayerActivity exoPlayerActivity) {
        this.activity = exoPlayerActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ExoPlayerActivity exoPlayerActivity = this.activity;
        // Records the player's position on dismiss; the player must be non-null at that moment.
        exoPlayerActivity.seekPosition = exoPlayerActivity.player.getCurrentPosition();
    }
}
