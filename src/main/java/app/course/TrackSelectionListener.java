/*
 * Applies track selection parameters to the CourseVideoActivity's player and keeps a copy of them
 * on the activity.
 */
package app.course;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.caldanix.android.activities.videoModule.CourseVideoActivity;


public final class TrackSelectionListener {

    public final CourseVideoActivity activity;

    public TrackSelectionListener(CourseVideoActivity activity) {
        this.activity = activity;
    }

    public final void onTracksChanged(TrackSelectionParameters trackSelectionParameters) {
        CourseVideoActivity localActivity = activity;
        ExoPlayer exoPlayer = localActivity.player;
        // With no player, the parameters are neither stored nor applied, so selections made before
        // a player exists are dropped.
        if (exoPlayer == null) {
            return;
        }
        localActivity.trackSelectionParameters = trackSelectionParameters;
        exoPlayer.setTrackSelectionParameters(trackSelectionParameters);
    }
}
