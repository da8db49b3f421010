/*
 * Callback that takes leaderboard data and shows a non-cancelable LeaderBoardFragment for the poll
 * and the chosen option, tagged "ReportDialogFragment". It also keeps that fragment as the
 * activity's pendingDialog.
 */
package app.dispatch4

import app.ui2.LeaderBoardFragment
import com.cynerix.ivs.chat.repository.models.PollsLeaderBoardData
import com.cynerix.ivs.player.entity.AnswerDataModel
import com.cynerix.ivs.player.entity.PollQuestionModel
import com.cynerix.ivs.player.ui.IVSPlayerActivity

class PollReportDialogLauncher(
    private val activity: IVSPlayerActivity,
    private val poll: PollQuestionModel,
    private val selectedOption: AnswerDataModel
) : (PollsLeaderBoardData?) -> Unit {

    override fun invoke(leaderBoard: PollsLeaderBoardData?) {
        // Null data, or a fragment already added under the same tag, skips the dialog, so repeated
        // callbacks add it only once.
        if (leaderBoard != null && activity.supportFragmentManager.findFragmentByTag("ReportDialogFragment") == null) {
            val dialog = LeaderBoardFragment.newInstance(
                poll.id,
                poll.poll_description,
                selectedOption.id,
                poll.isNotQuickPoll()
            )
            dialog.isCancelable = false
            activity.pendingDialog = dialog
            dialog.show(activity.supportFragmentManager, "ReportDialogFragment")
        }
    }
}
