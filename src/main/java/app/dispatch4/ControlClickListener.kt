package app.dispatch4

import android.app.Dialog
import android.view.Gravity
import android.view.View
import app.chat.ui.hideKeyboardFromActivity
import com.cynerix.ivs.player.ui.IVSPlayerActivity
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.caldanix.android.activities.ExoPlayerActivity
import com.caldanix.android.activities.SubjectDetailedActivity
import com.caldanix.android.activities.ui.pack.PackageActivity
import com.caldanix.android.activities.videoModule.CourseVideoActivity
import com.caldanix.android.testseries.DetailTestAnalysisActivity
import kotlin.math.max

/**
 * Click listener shared by several screens; [actionId] selects the action run on [target].
 */
class ControlClickListener(
    private val target: Any,
    private val actionId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                val activity = target as IVSPlayerActivity
                activity.hideKeyboardFromActivity()
            }
            1 -> {
                // Resets the audio track selection to automatic
                val controlView = (target as StyledPlayerControlView.a_2).`this$0$`
                val player = controlView.h1
                if (player != null && player.t(29)) {
                    val parameters = controlView.h1.y()
                    controlView.h1.Q(parameters.a().c(1).i(1, false).b())
                    val autoLabel = controlView.resources
                        .getString(com.google.android.exoplayer2.ui.R.string.exo_track_selection_auto)
                    controlView.p.b[1] = autoLabel
                    controlView.x.dismiss()
                }
            }
            2 -> {
                (target as ExoPlayerActivity).apply {
                    if (player != null && player!!.currentPosition - 5000 >= 0) player!!.c(5, max(0L, player!!.currentPosition - 5000))
                }
            }
            3 -> {
                val activity = target as SubjectDetailedActivity
                activity.onHeaderClicked()
            }
            4 -> {
                val activity = target as PackageActivity
                activity.getViewModel().onActionClick(activity)
            }
            5 -> {
                val activity = target as CourseVideoActivity
                activity.apply {
                    if (player != null && player!!.playbackState != Player.STATE_ENDED) player!!.o(false)
                    sendPlayerEvent("pause", "", "", "", "", 0)
                }
            }
            6 -> {
                val dialog = target as Dialog
                if (dialog.isShowing) dialog.dismiss()
            }
            else -> {
                val activity = target as DetailTestAnalysisActivity
                if (activity.solutionPopup != null) {
                    activity.solutionPopup!!.showAsDropDown(activity.binding.optionsButton, (-.2 * activity.binding.optionsButton.width).toInt(), -1 * activity.binding.optionsButton.height, Gravity.TOP)
                } else activity.openQuizResult()
            }
        }
    }
}
