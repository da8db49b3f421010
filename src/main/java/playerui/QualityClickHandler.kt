/*
 * Opens the platform track-selection dialog for the supported video groups of what is playing and
 * writes the user's choice back into the player's track-selection parameters. Nothing opens when
 * there is no player, when the player is idle or ended, or when no supported video group exists.
 */
package playerui

import android.view.View
import com.caldanix.android.videoplayer.ui.VideoPlayerActivity
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.TrackSelectionDialogBuilder

/** The quality button's tap: the video tracks of the playing item, the chosen one applied to the player. */
class QualityClickHandler(private val activity: VideoPlayerActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        val player = activity.player ?: return
        if (player.playbackState == Player.STATE_IDLE || player.playbackState == Player.STATE_ENDED) return
        val videoGroups = player.currentTracks.groups.filter { it.type == C.TRACK_TYPE_VIDEO && it.isSupported }
        if (videoGroups.isEmpty()) return
        TrackSelectionDialogBuilder(activity, "Quality", videoGroups) { isDisabled, overrides ->
            val parameters = player.trackSelectionParameters.buildUpon()
                .setTrackTypeDisabled(C.TRACK_TYPE_VIDEO, isDisabled)
                .clearOverridesOfType(C.TRACK_TYPE_VIDEO)
            // Old video overrides are cleared first, so the dialog's result replaces the previous
            // choice rather than adding to it.
            overrides.values.forEach { parameters.addOverride(it) }
            // The builder alone changes nothing; the player applies the choice only when the built
            // parameters are assigned.
            player.trackSelectionParameters = parameters.build()
        }.build().show()
    }
}
