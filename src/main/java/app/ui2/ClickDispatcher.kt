/*
 * Another click listener that takes an action code and a target, and casts the target to the type
 * the code expects. Code 0 captures the cumulative leaderboard as a bitmap and hands it to
 * ShareImageAction. On API 26 and above it copies the dialog window's pixels with PixelCopy; below
 * that it draws the view in software. The other codes forward a player tab click, switch the main
 * screen to the Me tab, go back from bookmarks, refresh the library, submit a quiz result when
 * online, or open the address autocomplete dropdown.
 */
package app.ui2

import app.address.AddressBottomSheet
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import app.chat.ui.EventReporter
import app.chat.ui.AnalyticsConstants
import com.cynerix.ivs.common.PixelCopyListener
import com.cynerix.ivs.player.ui.IVSPlayerActivity
import com.caldanix.android.R
import com.caldanix.android.activities.main.MainActivity
import com.caldanix.android.bookmark.BookmarkActivity
import app.mylibrary.ui.MyLibraryFragment
import app.core.NetworkChecker
import app.testanalysis.SubmitQuizResultFragment
import app.content.util.ToastUtil

class ClickDispatcher(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val fragment = target as CumulativeLeaderboardFragment
                // Without a dialog window there is nothing to copy from, so the click is dropped
                // before any event is logged.
                val window = fragment.dialog?.window ?: return
                // The application must implement EventReporter; otherwise the cast on the next
                // line throws.
                val application = fragment.requireActivity().application
                (application as EventReporter).logEvent("poll_result_share", AnalyticsConstants.classMetaData, null)
                // binding is asserted non-null, so this branch must only run while the dialog's
                // views exist.
                val leaderBoard: View = fragment.binding!!.leaderBoard
                val bitmapCallback = ShareImageAction(fragment)
                // PixelCopy is only available from API 26; older devices take the canvas path
                // below.
                if (Build.VERSION.SDK_INT >= 26) {
                    // Copy the on-screen pixels of the leaderboard from the dialog window.
                    val bitmap = Bitmap.createBitmap(leaderBoard.width, leaderBoard.height, Bitmap.Config.ARGB_8888)
                    val location = IntArray(2)
                    leaderBoard.getLocationInWindow(location)
                    val left = location[0]
                    val top = location[1]
                    val right = leaderBoard.width + left
                    val bottom = leaderBoard.height + location[1]
                    // The rect covers the view's bounds in window coordinates. For example, a 300
                    // by 200 view located at (20, 40) gives Rect(20, 40, 320, 240).
                    val rect = Rect(left, top, right, bottom)
                    val listener = PixelCopyListener(bitmapCallback, bitmap)
                    // The copy runs asynchronously, and its completion is reported to the listener
                    // on the main looper.
                    PixelCopy.request(window, rect, bitmap, listener, Handler(Looper.getMainLooper()))
                } else {
                    // RGB_565 has no alpha channel and uses half the memory per pixel of the
                    // ARGB_8888 copy above.
                    val bitmap = Bitmap.createBitmap(leaderBoard.width, leaderBoard.height, Bitmap.Config.RGB_565)
                    val canvas = Canvas(bitmap)
                    leaderBoard.draw(canvas)
                    // The bitmap is detached from the canvas before it is handed on. In this path
                    // the callback runs synchronously, within the click.
                    canvas.setBitmap(null)
                    bitmapCallback.invoke(bitmap)
                }
            }
            1 -> IVSPlayerActivity.onControlTabClicked(target as IVSPlayerActivity, view!!)
            2 -> (target as MainActivity).selectTab("Me")
            3 -> (target as BookmarkActivity).onBackClick()
            4 -> (target as MyLibraryFragment).viewModel.refresh()
            5 -> {
                val fragment = target as SubmitQuizResultFragment
                if (NetworkChecker.isConnected(fragment.activityContext)) {
                    fragment.submitResult()
                } else {
                    ToastUtil.show(fragment.activityContext, fragment.getString(R.string.internet_is_not_connected), 0)
                }
            }
            else -> (target as AddressBottomSheet)._binding.autoCompleteTextView.showDropDown()
        }
    }
}
