/*
 * Handles the result of a bookmark request on the feed detail screen. A success flips the
 * activity's bookmark flag, redraws the options menu and logs an add or remove analytics event.
 * Only adding also shows a toast. Error and no-internet results show the result's message as a
 * toast. Any other status is ignored.
 */
package feed.detail

import app.analytics.AnalyticsTracker
import app.utils.AppUtils
import app.core.Resource
import app.core.Resource.Status
import com.caldanix.android.feed.ui.feed_details.FeedDetailsActivity
import com.caldanix.android.models.moEngage.MoEngageEvent
import java.util.Locale

class BookmarkClickHandler(private val activity: FeedDetailsActivity) : (Resource<*>) -> Unit {
    override fun invoke(it: Resource<*>) {
        when (it.status) {
            Status.SUCCESS -> {
                // The flag is inverted rather than read from the response, so each success must
                // match exactly one toggle request.
                activity.isBookmarked = !activity.isBookmarked
                // Invalidating makes Android rebuild the options menu, so its items can reflect
                // the new flag.
                activity.invalidateOptionsMenu()
                if (activity.isBookmarked) {
                    AppUtils.showToast(activity.applicationContext, "Bookmark Added!", 1)
                    // A null title or key becomes an empty string, and the key is lowercased with
                    // the device's default locale.
                    AnalyticsTracker.trackMoEngageEvent(
                        MoEngageEvent.BookmarkEnabled(
                            "feed_detail",
                            activity.viewModel.feedTitle.orEmpty(),
                            activity.viewModel.feedKey?.lowercase(Locale.getDefault()).orEmpty()
                        )
                    )
                } else {
                    AnalyticsTracker.trackMoEngageEvent(
                        MoEngageEvent.BookmarkRemoved(
                            "feed_detail",
                            activity.viewModel.feedTitle.orEmpty(),
                            activity.viewModel.feedKey?.lowercase(Locale.getDefault()).orEmpty()
                        )
                    )
                }
            }
            Status.ERROR -> it.message.apply {
                AppUtils.showToast(activity.applicationContext,this,0)
            }

            Status.INTERNET -> it.message.apply {
            AppUtils.showToast(activity.applicationContext,this,0)
            }

            else -> {}
        }
    }
}
