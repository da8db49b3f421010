/*
 * Runs one of several screen actions on click, picked by the kind given at construction, with
 * target cast to the type that branch expects; a kind paired with the wrong target throws
 * ClassCastException. Kind 2 has no branch of its own and falls into else, which treats target as
 * an AlertDialog.
 */
package app.chat.handlers

import android.app.AlertDialog
import android.app.Dialog
import android.view.View
import app.course.content.VideoCourseFragment
import app.ui2.SettingsFragment
import com.cynerix.ivs.player.ui.IVSPlayerActivity
import com.caldanix.android.activities.myLibrary.MyDashboardActivity
import com.caldanix.android.activities.ui.confirmation.ui.PaymentConfirmation
import com.caldanix.android.activities.ui.paymentSelection.PaymentSelectionActivity
import com.caldanix.android.onboarding.ui.login.ui.fragment.LoginFragment

/**
 * Click listener shared by several screens; [kind] selects the action
 * that is run against [target].
 */
class ActionClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val receiver = target as ChatFragment
                // Shows child 1 of contentFlipper first. orEmpty turns a null chatRoomId into an
                // empty one, so with no room id the host IVSPlayerActivity observes the streaming
                // response; otherwise the view model schedules a repeat.
                receiver.binding!!.contentFlipper.setDisplayedChild(1)
                val chatRoomId = receiver.chatViewModel.chatRoomId.orEmpty()
                if (chatRoomId.isEmpty()) {
                    (receiver.requireActivity() as IVSPlayerActivity).observeStreamingResponse()
                } else {
                    receiver.chatViewModel.scheduleRepeat()
                }
            }

            1 -> {
                val receiver = target as SettingsFragment
                receiver.dismiss()
            }

            // Kind 2 was the player library's own overflow-button click (on its package-private
            // controls layout manager); the library sets that listener itself.

            3 -> {
                val receiver = target as PaymentConfirmation
                // openMyLibrary runs before finish, while the activity is still alive.
                receiver.openMyLibrary()
                receiver.finish()
            }

            4 -> {
                val receiver = target as PaymentSelectionActivity
                // with(PaymentSelectionActivity) makes the companion object the implicit receiver
                // for this call.
                with(PaymentSelectionActivity) { receiver.showAddressBottomSheet(view) }
            }

            5 -> {
                val receiver = target as Dialog
                receiver.dismiss()
            }

            6 -> {
                val receiver = target as VideoCourseFragment
                // A null callbacks skips only the dashboard fetch; the quiz status update to 1 for
                // courseId and then observeContent still run.
                val callbacks = receiver.callbacks
                if (callbacks != null) {
                    (callbacks as MyDashboardActivity).fetchDashboardData()
                }
                receiver.viewModel.quizDao.updateStatus(receiver.courseId, 1)
                receiver.observeContent()
            }

            7 -> {
                val receiver = target as LoginFragment
                // If the fragment has no activity, the click does nothing.
                receiver.activity?.onBackPressed()
            }

            else -> {
                val receiver = target as AlertDialog
                receiver.dismiss()
            }
        }
    }
}
