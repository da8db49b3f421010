/*
 * Runs one click action chosen by actionId on target, which is cast to the type that id needs only
 * when the view is clicked. The actions are hiding the keyboard, seeking a player 5000 ms forward
 * or back, reloading notes, forwarding to the package view model, or opening a quiz. Any id above
 * 4 falls through to the quiz fragment.
 */
package app.dispatch4

import android.view.View
import app.chat.ui.hideKeyboardFromActivity
import app.notes.MyNoteListFragment
import com.cynerix.ivs.player.ui.IVSPlayerActivity
import com.caldanix.android.activities.ExoPlayerActivity
import com.caldanix.android.activities.ui.pack.PackageActivity
import com.caldanix.android.activities.videoModule.CourseVideoActivity
import app.testanalysis.StoreQuizDownloadFragment
import kotlin.math.max
import kotlin.math.min

/**
 * Click listener shared by several screens; [actionId] selects the action run on [target].
 */
class PlaybackClickListener(
    private val target: Any,            // object the selected action is applied to
    private val actionId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                val activity = target as IVSPlayerActivity
                activity.hideKeyboardFromActivity()
            }
            1 -> {
                (target as ExoPlayerActivity).apply {
                    // The forward skip runs only when a full 5000 ms fits before the end. For
                    // example, at 58000 of 60000 nothing happens, while at 50000 the player seeks
                    // to 55000.
                    if (player != null && player!!.currentPosition + 5000 <= player!!.duration) player!!.seekTo(min(player!!.duration, player!!.currentPosition + 5000))
                }
            }
            2 -> {
                (target as MyNoteListFragment.ListItem).`this$0`.loadNotes()
            }

            3 -> {
                var activity = target as PackageActivity
                activity.getViewModel().onActionClick(activity)
            }
            4 -> {
                (target as CourseVideoActivity).apply {
                    // The backward skip needs at least 5000 ms played. For example, 12000 seeks to
                    // 7000, sends a "backward" event of 5000 and lowers seekedMs by 5000.
                    if (player != null && player!!.currentPosition - 5000 >= 0) {
                        player!!.seekTo(max(0L, player!!.currentPosition - 5000))
                        sendPlayerEvent("backward", "", "", (5000).toString(), "", 0)
                        watchSession.seekedMs -= 5000L
                    }
                }
            }
            else -> {
                var fragment = target as StoreQuizDownloadFragment
                fragment.openQuiz()
            }
        }
    }
}
