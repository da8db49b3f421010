/*
 * Handles clicks for several unrelated screens through one listener class. The constructor stores
 * an untyped target and an integer code, and onClick casts the target to the class tied to that
 * code before running one action on it. The caller must pair each code with a target of the
 * matching class, because a mismatch is only detected at click time as a ClassCastException from
 * the cast. Codes 0 to 7 have their own branches, and every other value goes to the test fragment
 * branch.
 */
package app.ui2

import android.view.View
import androidx.core.os.bundleOf
import com.cynerix.ivs.player.ui.IVSPlayerActivity
import com.caldanix.android.activities.addAnotherAccount.AddAnotherAccount
import com.caldanix.android.activities.main.search.SearchableActivity
import com.caldanix.android.activities.myLibrary.MyDashboardActivity
import com.caldanix.android.activities.ui.confirmation.ui.PaymentConfirmation
import com.caldanix.android.activities.ui.paymentSelection.PaymentOptionsBottomSheet
import com.caldanix.android.activities.ui.paymentSelection.PaymentSelectionActivity
import app.course.content.VideoCourseFragment
import payment.PaymentFragment
import app.testanalysis.BaseTestFragment
import app.utils.AppUtils

class ActivityActionClickListener(
    private val target: Any,
    private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val i = target as DownloadContentHandler
                i.performAction()
            }
            1 -> {
                val i = target as IVSPlayerActivity
                i.run {
                    // The reset runs only when fullscreen is known to be off. A null LiveData
                    // value is not equal to false, so a null skips the reset.
                    if (viewModel.isFullscreenLiveData.value == false) {
                        resetPlaybackState()
                    }
                    viewModel.run {
                        // Acts as a toggle: playback resumes after a user pause and pauses in
                        // every other case.
                        if (isUserPaused)
                            resumePlayback()
                        else
                            pausePlayback()
                    }
                }
            }
            2 -> {
                com.google.android.exoplayer2.ui.g0_2.a(target as com.google.android.exoplayer2.ui.g0_2, view)
            }
            3 -> {
                val i = target as AddAnotherAccount
                i.onBackPressed()
            }
            4 -> {
                val i = target as SearchableActivity
                i.searchInput.setText("")
            }
            5 -> {
                val i = target as PaymentConfirmation
                i.onBackPressed()
            }
            6 -> {
                val i = target as PaymentSelectionActivity
                // The safe call means a click does nothing when no course purchase is set.
                i.viewModel.coursePurchase?.apply card@{
                    // An addon status of 1 with any payment type except 2 opens PaymentFragment,
                    // which gets its inputs in the argument bundle. For example, status 1 with
                    // type 2, or status 0 with any type, goes to the bottom sheet instead.
                    if (this.addonStatus == 1 && i.viewModel.paymentType != 2) {
                        val paymentFragment = PaymentFragment()
                        paymentFragment.arguments = bundleOf(
                            "key_course_purchase" to this@card,
                            "key_payment_type" to i.viewModel.paymentType
                        )
                        paymentFragment.show(i.supportFragmentManager, paymentFragment.tag)
                    } else {
                        // The bottom sheet reads its input from companion properties
                        PaymentOptionsBottomSheet.coursePurchase = this@card
                        PaymentOptionsBottomSheet.paymentType = i.viewModel.paymentType
                        // The companion properties persist between clicks, so they are assigned
                        // first, letting the sheet shown here see this purchase and payment type.
                        val bottomSheet = PaymentOptionsBottomSheet()
                        bottomSheet.show(i.supportFragmentManager, bottomSheet.tag)
                    }
                }
            }
            7 -> {
                val i = target as VideoCourseFragment
                // The dashboard refresh happens only when a listener is attached, and that
                // listener must be a MyDashboardActivity or the cast throws.
                i.dashboardListener?.let {
                    (it as MyDashboardActivity).refreshDashboard()
                }
                // Redraws the row at the selected position before content observation is started
                // again.
                i.adapter.notifyItemChanged(i.selectedPosition)
                i.observeContent()
            }
            else -> {
                val i = target as BaseTestFragment
                AppUtils.showToast(i.activity, "Code commented!!!", 1)
            }
        }
    }
}
