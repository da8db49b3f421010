/*
 * Routes a click to one of nine actions picked by actionId, casting the captured target to the
 * type that branch expects. Ids 0 to 7 are fixed, and any other value treats the target as a
 * DialogWrapper. Most branches only dismiss, reload or rotate their target. Branch 2 hands the
 * current playback to ExoPlayerActivity, and branch 6 rebuilds a lesson list in place. A target
 * whose type does not match the id makes the cast throw ClassCastException.
 */
package app.dispatch4

import android.content.Intent
import android.view.View
import com.caldanix.android.activities.ExoPlayerActivity
import com.caldanix.android.activities.ui.paymentSelection.PaymentSelectionBottomSheet
import course.lesson.ContentAdapter
import dialog.DialogWrapper
import feed.FeedFragment

/**
 * Click listener that carries a captured target reference and an action type tag,
 * so that a single class serves several view sites.
 */
class ClickActionListener(
    private val target: Any,
    private val actionId: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (actionId) {
            0 -> {
                val ref = target as com.cynerix.ivs.player.ui.IVSPlayerActivity
                ref.toggleKeyMoments()
            }
            1 -> {
                val ref = target as FeedFragment
                ref.reload()
            }
            2 -> {
                val ref = target as com.caldanix.android.activities.SubjectDetailedActivity
                // Launches only when a video URL is set. Position, playback state and the playing
                // flag are all read from the same player, so the new screen gets a consistent
                // snapshot, and its result returns under request code 555.
                if (ref.currentVideoUrl != null) {
                    val ctx = ref.getApplicationContext()
                    val uri = ref.currentVideoUrl
                    val pos = ref.player.getCurrentPosition()
                    val bufferState = ref.player.getPlaybackState()
                    val playPause = ref.player.isPlaying()
                    val intent = Intent(ctx, ExoPlayerActivity::class.java)
                    intent.putExtra("video_uri", uri)
                    intent.putExtra("video_seek", pos)
                    intent.putExtra("video_state", bufferState)
                    intent.putExtra("video_play_pause", playPause)
                    ref.startActivityForResult(intent, 555)
                    ref.onPlaybackLaunched()
                }
            }
            3 -> {
                val ref = target as com.caldanix.android.activities.main.FullScreenExoActivity
                // 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE.
                ref.setRequestedOrientation(0)
            }
            4 -> {
                val ref = target as fragments.MyListFragment
                ref.alertDialog!!.dismiss()
            }
            5 -> {
                val ref = target as PaymentSelectionBottomSheet
                ref.dismiss()
            }
            6 -> {
                val ref = target as ContentAdapter.LoadMoreViewHolder
                val logger = tg0.a_2.a
                logger.h("LessonResourceAdapter")
                logger.a("bindTo: load more clicked")
                val adapter = ref.getOuterAdapter()
                val items = adapter.items
                // The last entry is removed first, which throws if items is empty. When
                // contentList has entries, items is then replaced by all of them. For example, 6
                // items drop to 5 and then become all 12 of contentList; with an empty contentList
                // they stay at 5.
                items.removeAt(items.size - 1)
                adapter.notifyDataSetChanged()
                if (adapter.contentList.size != 0) {
                    items.clear()
                    items.addAll(adapter.contentList)
                    adapter.notifyDataSetChanged()
                }
            }
            7 -> {
                (target as android.app.AlertDialog).dismiss()
            }
            else -> {
                val dw = target as DialogWrapper
                val listener = dw.clickListener
                if (listener != null) {
                    // -1 is DialogInterface.BUTTON_POSITIVE, so the listener sees a
                    // positive-button press before the dismiss. Without a listener the dialog is
                    // only dismissed.
                    listener.onClick(dw.getDialog(), -1)
                }
                dw.dismiss()
            }
        }
    }
}
