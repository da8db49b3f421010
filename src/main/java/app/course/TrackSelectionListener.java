package app.course;

import com.google.android.exoplayer2.k_2;
import com.google.android.exoplayer2.trackselection.e;
import com.caldanix.android.activities.videoModule.CourseVideoActivity;

import app.player.TrackSelectionDialog;

/**
 * Stores track selection parameters chosen in the dialog and applies them to the player.
 */
public final class TrackSelectionListener implements TrackSelectionDialog.TrackSelectionCallback {

    public final CourseVideoActivity activity;

    public TrackSelectionListener(CourseVideoActivity activity) {
        this.activity = activity;
    }

    @Override public final void onTracksChanged(e trackSelectionParameters) {
        CourseVideoActivity localActivity = activity;
        k_2 exoPlayer = localActivity.player;
        // With no player, the selection is dropped and not stored.
        if (exoPlayer == null) {
            return;
        }
        localActivity.trackSelectionParameters = trackSelectionParameters;
        exoPlayer.Q(trackSelectionParameters);
    }
}
