/*
 * Suspends while passing the view model's dialogShowingFlow and a block to l8_2.w. Each time the
 * block runs, it copies the received value into the player activity's isDialogShowing. When the
 * activity's view model says the teacher ended the session, the block also shows the cumulative
 * leaderboard and the ended message. A host other than IVSPlayerActivity skips all of this.
 */
package app.chat.handlers

import android.view.View
import app.resources.StringIds
import com.cynerix.ivs.player.ui.IVSPlayerActivity
import com.google.android.gms.internal.measurement.l8_2

class EndedStateCollector(private val fragment: ChatFragment) {
    suspend fun collect() {
        l8_2.w(fragment.viewModel.dialogShowingFlow) {
            (fragment.requireActivity() as? IVSPlayerActivity)?.isDialogShowing = it
            (fragment.requireActivity() as? IVSPlayerActivity)?.apply {
                if (viewModel.isEndedByTeacher) {
                    showCumulativeLeaderboard()
                    // The message is formatted with the name of whoever ended the session and the
                    // time it ended.
                    binding!!.emptyBinding.endedLayout.endedMessage.text =
                        resources.getString(
                            StringIds.ended_by_teacher,
                            viewModel.endedByName,
                            viewModel.endedAtTime
                        )
                    // The ended layout is shown and the status layout hidden, so only one of them
                    // is visible at a time.
                    binding!!.emptyBinding.endedLayout.rootLayout.visibility = View.VISIBLE
                    binding!!.emptyBinding.statusLayout.rootLayout.visibility = View.GONE
                }
            }

        }

    }
}
