/*
 * Dispatches a click to one of six actions picked by actionId, each casting the stored target to
 * the type that action needs before calling into it. The id and the target's type must match when
 * the listener is built, or the cast throws ClassCastException at click time. Ids 0 to 4 are
 * fixed, and every other value is sent to the video-solution action.
 */
package app.dispatch4

import android.view.View
import app.utils.AppUtils
import app.ui.callbacks.NoOpDismissListener
import dialog.DialogWrapper
import payment.PaymentBottomSheet

/**
 * Click delegate that wraps a captured target reference and an action type,
 * so that a single listener serves several click sites.
 */
class ActivityClickListener(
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
                val ref = target as com.caldanix.android.activities.SubjectDetailedActivity
                // A courseId of 0 skips the dialog. Any exception while checking, creating or
                // showing it is dropped, so the click then does nothing.
                if (ref.courseId != 0) {
                    try {
                        if (DialogWrapper.canShowDialog(ref.player)) {
                            val dialog = DialogWrapper.create(ref.player, NoOpDismissListener())
                            dialog.show(ref.getSupportFragmentManager(), null)
                        }
                    } catch (ignored: Exception) {
                    }
                }
            }
            2 -> {
                val ref = target as com.caldanix.android.activities.main.FullScreenExoActivity
                ref.onBackPressed()
            }
            3 -> {
                val ref = target as fragments.MyListFragment
                AppUtils.showToast(ref.getContext(), "List saved", 1)
                ref.alertDialog!!.dismiss()
            }
            4 -> {
                val ref = target as PaymentBottomSheet
                ref.dismiss()
            }
            else -> {
                val ref = target as com.caldanix.android.testseries.DetailTestAnalysisActivity
                ref.openVideoSolution()
            }
        }
    }
}
