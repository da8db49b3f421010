/*
 * Dispatches a click by the kind given at construction, casting the target to the type that kind
 * expects, so a mismatched pair throws ClassCastException on click. Kinds 0 to 6 each forward to
 * one method of a player, activity or fragment. Any other kind closes an address sheet.
 */
package app.dispatch4

import android.view.View
import androidx.activity.ComponentActivity
import app.address.AddressBottomSheet
import app.address.AddressViewModel
import app.analytics.AnalyticsTracker
import app.utils.AppUtils
import app.contentui.FeatureFlags
import app.mylibrary.ui.MyLibraryFragment
import app.player.VideoHolder
import com.cynerix.ivs.player.ui.IVSPlayerActivity
import com.caldanix.android.activities.ui.PurchasedHistoryActivity
import com.caldanix.android.activities.videoModule.course_notification.CourseNotificationActivity
import com.caldanix.android.bookmark.BookmarkActivity
import com.caldanix.android.models.moEngage.MoEngageEvent
import app.testanalysis.StorefrontQuestionsContainerFragment

internal class MultiClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as IVSPlayerActivity
                activity.onControlTabClicked(view)
            }

            1 -> {
                val videoHolder = target as VideoHolder
                videoHolder.player.pause()
            }

            2 -> {
                val activity = target as PurchasedHistoryActivity
                // The purchase history event carries only its source and section labels; title,
                // item type, course type and category are all null and track is true.
                var title: String? = null
                val section = "purchase history"
                val track = true
                val supportItemType: String? = null
                val courseType: String? = null
                val courseCategory: String? = null
                val supportEvent: MoEngageEvent.WhatsAppSupport =
                    MoEngageEvent.WhatsAppSupport("purchase_history", title, supportItemType, courseType, courseCategory, track, section)
                AnalyticsTracker.trackMoEngageEvent(supportEvent)
                // The support link comes from the remote config key ws_payment_history, not from a
                // value held by the activity.
                AppUtils.openWhatsAppSupport(activity, FeatureFlags.remoteConfig.getString("ws_payment_history"))
            }

            3 -> {
                val activity: ComponentActivity = target as CourseNotificationActivity
                activity.onBackPressed()
            }

            4 -> {
                val activity = target as BookmarkActivity
                activity.requestBookmarks()
            }

            5 -> {
                val fragment = target as MyLibraryFragment
                fragment.getViewModel().refresh()
            }

            6 -> {
                val fragment = target as StorefrontQuestionsContainerFragment
                fragment.hideQuestionChooser()
            }

            else -> {
                val sheet = target as AddressBottomSheet
                // The shared hasLoaded flag is cleared before the sheet is dismissed, so the next
                // reader of the flag sees false.
                AddressViewModel.hasLoaded = false
                sheet.dismiss()
            }
        }
    }
}
