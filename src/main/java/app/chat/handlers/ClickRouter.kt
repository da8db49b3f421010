/*
 * Routes one shared click listener to many screens. The tag chosen at construction decides both
 * the action and the type that target is cast to, so a mismatched pair throws ClassCastException
 * on click. Tags 0 to 8 open the image picker, forward control taps, resume playback, skip ahead,
 * dismiss dialogs, trigger the library action or go back; any other tag opens the disclaimer URL
 * with an ACTION_VIEW intent.
 */
package app.chat.handlers

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import app.mylibrary.ui.MyLibraryFragment
import app.player.VideoHolder
import app.sdk.SdkStrings
import app.ui2.ComposeDialogFragment
import com.cynerix.ivs.player.ui.IVSPlayerActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.caldanix.android.activities.SubjectDetailedActivity
import com.caldanix.android.activities.videoModule.CourseVideoActivity
import com.caldanix.android.bookmark.BookmarkActivity
import com.caldanix.android.profilerevamp.ui.ProfileDetailEditActivity
import com.caldanix.android.utils.UrlViewer
import kotlin.math.min

class ClickRouter(val target: Any, val tag: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (tag) {
            0 -> with(target as ChatFragment) {
                val dialog = ComposeDialogFragment()
                // The callback is attached before show, so a picked image is reported back to this
                // chat fragment through ImagePickListener.
                dialog.onResultCallback = ImagePickListener(this)
                dialog.show(
                    requireActivity().supportFragmentManager.beginTransaction(),
                    "ImagePickerDialog_Tag"
                )
            }

            1 -> {
                (target as IVSPlayerActivity).onControlTabClicked(view)
            }

            2 -> {
                target as VideoHolder
                target.mediaPlayer.start()
            }

            3 -> (target as SubjectDetailedActivity).apply {
                // Nothing happens while player is null. At position 10_000 with duration 20_000
                // the seek goes to 15_000; at 17_000 the sum 22_000 passes the duration, so the
                // tap is ignored instead of jumping to the end.
                player?.let { player ->
                    val currentPosition = player.currentPosition
                    val forwardPosition = currentPosition + 5_000

                    if (currentPosition + 5_000 <= player.duration) {
                        player.seekTo(min(player.duration, forwardPosition))
                    }
                }
            }

            4 -> (target as Dialog).dismiss()
            5 -> (target as BottomSheetDialog).dismiss()
            6 -> with(target as MyLibraryFragment) {
                viewModel.onActionClicked()
            }

            7 -> (target as ProfileDetailEditActivity).onBackPressed()
            8 -> (target as UrlViewer).onBackPressed()
            else -> (target as Activity).let { activity ->
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(SdkStrings.sdk_disclaimer_url)))
                )
            }
        }
    }
}
