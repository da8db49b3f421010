/*
 * Shows a single-choice list of playback speeds. On a pick it stores the label in
 * AppUtils.playbackSpeed, sets the player's speed with pitch kept at 1, puts the label on the
 * tapped view when that view is a TextView, reports the change for the current video and closes
 * the dialog.
 */
package playerui

import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import app.utils.AppUtils
import com.caldanix.android.videoplayer.ui.VideoPlayerActivity
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import player.action.PlayerAction

/** The speed label's tap: picks the playback speed, which later videos keep (AppUtils.playbackSpeed). */
class SpeedClickHandler(private val activity: VideoPlayerActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        val player = activity.player ?: return
        // As on the lesson screen, the picker opens only while something is loaded.
        if (player.playbackState == Player.STATE_IDLE || player.playbackState == Player.STATE_ENDED) return
        // options.first is the index checked when the dialog opens and options.second the labels,
        // both built from the saved speed.
        val options = AppUtils.getSpeedOptions(AppUtils.playbackSpeed)
        AlertDialog.Builder(activity)
            .setTitle("Play speed")
            .setSingleChoiceItems(options.second, options.first) { dialog, which ->
                val speed = options.second[which]
                AppUtils.playbackSpeed = speed
                // The label minus its "x" is parsed as the speed, so "1.5x" becomes 1.5f.
                player.playbackParameters = PlaybackParameters(speed.replace("x", "").toFloat(), 1.0f)
                (view as? TextView)?.text = speed
                // Tracking is skipped when the view model has no current video.
                activity.viewModel.currentVideo.value?.let { activity.trackPlayerInteraction(it, PlayerAction.Speed.INSTANCE) }
                dialog.dismiss()
            }
            .show()
    }
}
