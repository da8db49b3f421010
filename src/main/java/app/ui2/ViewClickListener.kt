/*
 * A single View.OnClickListener serves many screens. actionType picks the branch, and target is
 * cast to the type that branch expects, so a mismatched pair throws ClassCastException on click.
 * The branches finish or dismiss screens, open sheets or dialogs, reload a list or start another
 * activity on the target. Any actionType without its own branch is treated as dismissing an
 * android.app.AlertDialog.
 */
package app.ui2

import app.chat.ui.AnalyticsConstants
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import app.chat.ui.EventReporter
import com.cynerix.ivs.player.ui.IVSPlayerActivity
import com.caldanix.android.activities.SubjectDetailedActivity
import com.caldanix.android.activities.main.FullScreenExoActivity
import com.caldanix.android.activities.ui.helpAndSupport.HelpAndSupport
import com.caldanix.android.activities.videoModule.AskADoubtActivity
import com.caldanix.android.bookmark.BookmarkActivity
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.testseries.DetailTestAnalysisActivity
import app.testanalysis.DropDownToolbarFragment
import app.testanalysis.FullImageFragment
import app.activities.handlers.DismissListener
import fragments.MyListFragment
import playback.PlaybackSettings
import subjects.SpeedSelectListener
import app.analytics.AnalyticsTracker
import app.utils.AppUtils

class ViewClickListener(val target: Any, val actionType: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any value outside 0..9, including negatives, falls to the else branch, which requires an
        // AlertDialog target.
        when (actionType) {
            0 -> {
                val settingsFragment = target as SettingsFragment
                (settingsFragment.requireActivity().application as EventReporter)
                    .logEvent("skip", AnalyticsConstants.classMetaData, null)
                settingsFragment.handleSkip()
                // -1 is Activity.RESULT_OK, the same code FeedbackResultHandler sets on success,
                // so a skip and a successful answer look alike to the caller.
                settingsFragment.requireActivity().setResult(-1, Intent())
                settingsFragment.requireActivity().finish()
                settingsFragment.dismiss()
            }
            1 -> {
                val playerActivity = target as IVSPlayerActivity
                playerActivity.toggleKeyNotesSheet(playerActivity.keyMomentsSheetBehavior)
            }
            2 -> {
                val subjectDetailedActivity = target as SubjectDetailedActivity
                // Without a player the click does nothing.
                if (subjectDetailedActivity.player != null) {
                    // The pair's first value becomes the preselected index and its second the item
                    // labels; both are unchecked casts.
                    val speedChoices = AppUtils.speedChoices(AppUtils.playbackSpeed)
                    androidx.appcompat.app.AlertDialog.Builder(subjectDetailedActivity).setTitle("Play speed")
                        .setSingleChoiceItems(
                            speedChoices.second as Array<CharSequence>,
                            speedChoices.first as Int,
                            SpeedSelectListener(subjectDetailedActivity, speedChoices)
                        ).f()
                }
            }
            3 -> {
                val fullScreenExoActivity = target as FullScreenExoActivity
                // The sheet is built only when isAvailable accepts the player; otherwise the click
                // is ignored.
                if (PlaybackSettings.isAvailable(fullScreenExoActivity.player)) {
                    PlaybackSettings.createSheet(fullScreenExoActivity.player, DismissListener())
                        .show(fullScreenExoActivity.supportFragmentManager, null)
                }
            }
            4 -> {
                // The target is a holder, not the fragment, so the fragment is reached through its
                // fragment property.
                val listenerHolder = target as MyListFragment.ListenerHolder
                listenerHolder.fragment.loadMyList()
            }
            5 -> {
                val context = target as AskADoubtActivity
                // The event is tracked before the help screen is started from the doubt activity.
                AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.HelpAndSupport)
                context.startActivity(Intent(context, HelpAndSupport::class.java))
            }
            6 -> {
                val bookmarkActivity = target as BookmarkActivity
                // This click behaves like the system back action.
                bookmarkActivity.onBackPressed()
            }
            // The branches from 7 on each make one call on the cast target.
            7 -> { (target as DetailTestAnalysisActivity).openVideoSolution() }
            8 -> { (target as FullImageFragment).dismiss() }
            9 -> { (target as DropDownToolbarFragment).dismissWithAnimation() }
            else -> { (target as AlertDialog).dismiss() }
        }
    }
}
