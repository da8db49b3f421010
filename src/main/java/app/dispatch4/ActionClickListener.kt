/*
 * Handles a click by casting the stored activity to the screen type that actionId selects and
 * running that screen's action. The actions are a playback-speed dialog, a player call followed by
 * a "play" event, finishing the package screen, or showing and hiding the live player's controls.
 * The cast happens only when the view is clicked, so pairing an id with the wrong activity type
 * throws ClassCastException at that moment. Any id other than 0 to 3 is cast to
 * DetailTestAnalysisActivity and runs nothing.
 */
package app.dispatch4

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.utils.AppUtils
import app.chat.ui.hideKeyboardFromActivity
import app.ui.callbacks.SelectionClickListener
import com.cynerix.ivs.player.ui.IVSPlayerActivity
import com.google.android.exoplayer2.Player
import com.caldanix.android.activities.ExoPlayerActivity
import com.caldanix.android.activities.ui.pack.PackageActivity
import com.caldanix.android.activities.videoModule.CourseVideoActivity
import com.caldanix.android.testseries.DetailTestAnalysisActivity

/**
 * Click listener shared by several screens; [actionId] selects the action run on [target].
 */
class ActionClickListener(
    private val target: AppCompatActivity,
    val actionId: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionId) {
            1 -> {//exoplayer
                (target as ExoPlayerActivity).apply {
                    // The pair is read as the preselected index (first) and the dialog labels
                    // (second), and the same pair is handed to SelectionClickListener; the
                    // unchecked casts below throw if the pair holds other types.
                    val pair = AppUtils.speedOptions(
                        AppUtils.playbackSpeed
                    )
                    val selectedItem = pair.first as Int
                    val items = pair.second as Array<CharSequence>
                    val alertDialog = AlertDialog.Builder(this).setTitle("Play speed")
                        .setSingleChoiceItems(items, selectedItem, SelectionClickListener(0, this, pair))
                        .create()
                    alertDialog.show()
                }
            }
            3 -> {//CourseVideoActivity
                (target as CourseVideoActivity).apply {
                    // The player call is skipped when there is no player or playback has ended,
                    // but the "play" event is sent in every case.
                    if (player != null && player!!.playbackState != Player.STATE_ENDED)
                        player!!.o(true)
                    sendPlayerEvent("play", "", "", "", "", 0)
                }
            }
            2 -> {//packageactivity
                (target as PackageActivity).apply {
                    finish()
                }
            }
            0 -> {
                (target as IVSPlayerActivity).apply {
                    hideKeyboardFromActivity()
                    binding!!.apply {
                        // Only GONE and VISIBLE are handled, so an INVISIBLE status layout leaves
                        // the controls as they are.
                        when (statusLayout.visibility) {
                            View.GONE -> {
                                // While controls are locked, a tap does nothing; otherwise
                                // showControls gets true and a later hide is scheduled.
                                if (!getViewModel().isControlsLocked) {
                                    getViewModel().showControls.k(true)
                                    scheduleControlsHide()
                                }
                            }
                            View.VISIBLE -> {
                                getViewModel().showControls.k(false)
                            }
                        }
                    }
                }
            }
            else -> {
                (target as DetailTestAnalysisActivity).apply {
                }
            }
        }
    }
}
