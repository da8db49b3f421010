/*
 * Runs one click action chosen by actionId on target, which is cast to the type that id needs only
 * when the view is clicked. The actions are back navigation on the live player or package screen,
 * a player settings row, reloading subjects in archive mode, reloading notes, a 5000 ms forward
 * seek with a matching event, refreshing a feed, or a fragment's primary button. Any id above 6
 * falls through to StorefrontQuestionsContainerFragment.
 */
package app.dispatch4

import android.view.View
import app.notes.MyNoteListFragment
import com.cynerix.ivs.player.ui.IVSPlayerActivity
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.caldanix.android.activities.SubjectDetailedActivity
import com.caldanix.android.activities.ui.pack.PackageActivity
import com.caldanix.android.activities.videoModule.CourseVideoActivity
import com.caldanix.android.feed.ui.feed_details.FeedDetailsActivity
import app.testanalysis.StorefrontQuestionsContainerFragment
import kotlin.math.min

/**
 * Click listener shared by several screens; [actionId] selects the action run on [target].
 */
class ToolbarClickListener(
    private val target: Any,            // object the selected action is applied to
    private val actionId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                val activity = target as IVSPlayerActivity
                // backPressed is set to true before onBackPressed runs, so that handler already
                // sees the flag.
                activity.backPressed = true
                activity.onBackPressed()
            }
            1 -> {
                var holder = target as StyledPlayerControlView.f_2
                // Rows 0 and 1 call f with q or v and C0, and C0!! throws if it is null; every
                // other row dismisses x.
                val adapterPosition = holder.adapterPosition
                holder.`this$0`.apply {
                    if (adapterPosition == 0) {
                        f(q, C0!!)
                    } else if (adapterPosition == 1) {
                        f(v, C0!!)
                    } else x.dismiss()
                }
            }
            2 -> {
                (target as SubjectDetailedActivity).apply {
                    // Archive mode resets preOffset to 0 before reloading with the loader shown.
                    // When there is exactly one offline centre, that centre is also selected.
                    showArchive = true
                    preOffset = 0
                    showLoader(true)
                    loadSubjects(true)
                    if (model.offlineCentres.size == 1) viewModel.selectCentre(model.offlineCentres[0].offlineCentreId)
                }
            }
            3 -> {
                (target as MyNoteListFragment.ListItem).`this$0`.loadNotes()
            }
            4 -> {
                var activity = target as PackageActivity
                activity.onBackPressed()

            }
            5 -> {
                (target as CourseVideoActivity).apply {
                    // The skip runs only when a full 5000 ms fits before the end. For example, at
                    // 50000 of 60000 it seeks to 55000, sends a "forward" event and adds 5000 to
                    // seekedMs; at 57000 nothing happens.
                    if (player != null && player!!.currentPosition + 5000 <= player!!.duration) {
                        player!!.seekTo(min(player!!.duration, player!!.currentPosition + 5000))
                        sendPlayerEvent("forward", "", "", (5000).toString(), "", 0)
                        watchSession.seekedMs += 5000L
                    }
                }
            }
            6 -> {
                (target as FeedDetailsActivity).feedViewModel.refreshFeed()
            }
            else -> {
                // Every id not matched above lands here, so a target of another type throws
                // ClassCastException.
                var fragment = target as StorefrontQuestionsContainerFragment
                fragment.onPrimaryButtonClick()
            }
        }
    }
}
