/*
 * Routes a click to one of several screens by the integer kind given at construction, casting the
 * target to the type that kind expects, so a mismatched pair throws ClassCastException on click.
 * Kinds 0 to 5 each run one short action: returning a live player to live, opening support, going
 * back, reloading a list, or dismissing a sheet or dialog. Every other kind treats the target as a
 * test analysis fragment. For that kind it may build a confirmation dialog whose positive button
 * hands the chosen label and the fragment to ReattemptDialogListener.
 */
package app.dispatch4

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.analytics.AnalyticsTracker
import app.chat.ui.formatDuration
import app.utils.AppUtils
import app.dialogs.InfoDialogFragment
import app.download4.TestSeriesDownloadManager
import app.resources.StringIds
import com.cynerix.ivs.player.ui.IVSPlayerActivity
import com.caldanix.android.R
import com.caldanix.android.activities.SubjectDetailedActivity
import com.caldanix.android.activities.main.FullScreenExoActivity
import com.caldanix.android.activities.ui.paymentSelection.PaymentSelectionBottomSheet
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.testseries.helpers.QuizHelper
import fragments.MyListFragment
import app.testanalysis.DismissDialogListener
import app.testanalysis.ReattemptDialogListener
import app.testanalysis.TestAnalysisOverviewFragment
import testseries.db.ContentDatabase
import testseries.model.TestAttempt.QuizState

internal class ActionClickListener2(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as IVSPlayerActivity
                activity.cacheVodTimeText()
                // Resets the first label to the clock template filled with a zero duration; the
                // next step schedules that label to be hidden again.
                activity.binding!!.emptyBinding.firstLabel.setText(
                    activity.getString(StringIds.clock_template, formatDuration(0L))
                )
                activity.binding!!.emptyBinding.scheduleHide(1_000)
                activity.handleStreamPaused()
                activity.sendAnalyticsEvent("back_to_live")
            }

            1 -> {
                val activity = target as SubjectDetailedActivity
                val title = activity.whatsAppSupportLink
                // Nothing is tracked or opened when the activity has no support link; the check
                // reads the link into title, and the open call reads the property a second time.
                if (title != null) {
                    // The event carries the course id as a string, its slug and type, and "paid"
                    // for any isFreeCourse value other than 1, so 0 or 2 both give "paid".
                    val supportEvent: MoEngageEvent.WhatsAppSupport = MoEngageEvent.WhatsAppSupport(
                        "course_detail",
                        activity.courseId.toString(),
                        activity.courseInfo.courseSlug,
                        activity.courseInfo.courseType,
                        if (activity.courseInfo.isFreeCourse != 1) "paid" else "free",
                        activity.isMember,
                        "course detail page"
                    )
                    AnalyticsTracker.trackMoEngageEvent(supportEvent)
                    AppUtils.openWhatsAppSupport(activity, activity.whatsAppSupportLink)
                }
            }

            2 -> {
                val activity = target as FullScreenExoActivity
                activity.onBackPressed()
            }

            3 -> {
                val fragment = target as MyListFragment
                fragment.loadMyList()
            }

            4 -> {
                val sheet = target as PaymentSelectionBottomSheet
                sheet.dismiss()
            }

            5 -> {
                val dialog = target as InfoDialogFragment
                dialog.dismiss()
            }

            else -> {
                val fragment = target as TestAnalysisOverviewFragment
                // The download status is looked up by the quiz mappingId, and only its ordinal is
                // compared below.
                val status = TestSeriesDownloadManager.getInstance().getStatus(fragment.quizData.mappingId)
                // Download states with ordinals 0, 2 and 3 offer no reattempt
                if (status.ordinal != 0 && status.ordinal != 2 && status.ordinal != 3) {
                    // The dialog is offered only when the test state is TEST_RESUME or
                    // TEST_FINISHED; getTestStatus may be called twice for the same data.
                    if (QuizHelper.getTestStatus(fragment.quizData).equals(QuizState.TEST_RESUME) || QuizHelper.getTestStatus(
                            fragment.quizData
                        ).equals(QuizState.TEST_FINISHED)
                    ) {
                        val testType = fragment.quizType
                        val updateTitle: String
                        // A quizType of "1" always gets the plain reset label. Otherwise a server
                        // zip time newer than the local one for the same mapping and package gives
                        // "Update And Reattempt", e.g. 200 against a local 150. An equal or older
                        // time falls back to the reset label.
                        if (testType != null && testType.equals("1")) {
                            updateTitle = fragment.getResources().getString(R.string.reset_storefront_test_button)
                        } else if (fragment.quizData.zipUpdatedAt > ContentDatabase.instance.getLocalZipUpdatedAt(
                                fragment.quizData.mappingId,
                                fragment.quizData.packageId
                            )
                        ) {
                            updateTitle = "Update And Reattempt"
                        } else {
                            updateTitle = fragment.getResources().getString(R.string.reset_storefront_test_button)
                        }
                        val alertDialogBuilder = AlertDialog.Builder(fragment.activity, R.style.AlertDialog)
                        // Back presses and outside touches do not close the dialog, so the user
                        // must pick cancel or the positive button.
                        alertDialogBuilder.setCancelable(false)
                        alertDialogBuilder.setTitle(fragment.getResources().getString(R.string.reset_storefront_test_title))
                        alertDialogBuilder.setMessage(
                            fragment.getResources().getString(R.string.reset_storefront_test_desc)
                        )
                        alertDialogBuilder.setNegativeButton(
                            fragment.getResources().getString(R.string.cancel),
                            DismissDialogListener()
                        )
                        alertDialogBuilder.setPositiveButton(updateTitle, ReattemptDialogListener(fragment, updateTitle))
                        // Shows the dialog only while the fragment is valid and its activity is
                        // neither finishing nor destroyed; otherwise the built dialog is dropped
                        // and the click has no visible effect.
                        if (!fragment.isInvalid() && !fragment.activity.isFinishing && !fragment.activity.isDestroyed) {
                            alertDialogBuilder.show()
                        }
                    }
                }
            }
        }
    }
}
