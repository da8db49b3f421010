package app.chat.handlers

import android.view.View
import app.utils.AppUtils
import app.course.DialogDismissListener2
import app.course.TrackSelectionListener
import app.ui2.ReportDialogFragment
import app.video.TrackSelectionDialog
import com.cynerix.ivs.player.ui.IVSPlayerActivity
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.caldanix.android.activities.SubjectDetailedActivity
import com.caldanix.android.activities.myLibrary.MyDashboardActivity
import com.caldanix.android.activities.videoModule.CourseVideoActivity
import com.caldanix.android.feed.ui.feed_details.FeedDetailsActivity

class ToolbarClickListener(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> (target as ChatFragment).requireActivity().onBackPressed()
            1 -> {
                val activity = target as IVSPlayerActivity
                ReportDialogFragment().show(activity.supportFragmentManager, "ReportDialogFragment")
            }
            2 -> {
                val controlView = (target as StyledPlayerControlView.i_2).`this$0$`
                val player = controlView.h1
                if (player != null && player.t(29)) {
                    val parameters = controlView.h1.y()
                    controlView.h1.Q(parameters.a().c(3).f().b())
                    controlView.x.dismiss()
                }
            }
            3 -> {
                val picker = target as com.google.android.material.datepicker.q_2
                picker.A0.setEnabled(picker.n0().m0())
                picker.y0.toggle()
                picker.X = if (picker.X != 1) 1 else 0
                picker.r0(picker.y0)
                picker.q0()
            }
            4 -> {
                val activity = target as SubjectDetailedActivity
                activity.filterApplied = false
                activity.page = 0
                activity.setLoading(true)
                activity.setEmptyViewVisible(false)
                activity.loadVideos(activity.subjectId, activity.page, -1)
            }
            5 -> {
                val activity = target as MyDashboardActivity
                AppUtils.hideKeyboard(activity.applicationContext, view)
                activity.searchView.clearFocus()
                activity.bottomSheetBehavior.L(4)
                activity.searchOverlay.visibility = View.GONE
            }
            6 -> {
                val activity = target as CourseVideoActivity
                if (activity.player.b0() != 1 && activity.player.b0() != 4 && AppUtils.isFlagEnabled(activity.videoData.s3Enabled)
                    && TrackSelectionDialog.hasSelectableTracks(activity.player)) {
                    val player = activity.player
                    val listener = TrackSelectionListener(activity)
                    val dismissListener = DialogDismissListener2()
                    TrackSelectionDialog.title = "Quality"
                    TrackSelectionDialog.create(player.p(), player.y(), true, false, listener, dismissListener)
                        .show(activity.supportFragmentManager, null)
                }
            }
            else -> (target as FeedDetailsActivity).viewModel.handleAction()
        }
    }
}
