/*
 * Responds to a Boolean flag. When it is true, it calls toggleKeyboard(false) and
 * SnackbarUtils.show on the notification image. Otherwise it calls toggleKeyboard(true) and
 * SnackbarUtils.hide, and tracks search events.
 */
package app.mylibrary.ui

import app.analytics.AnalyticsTracker
import app.contentui.FacebookEventTracker
import app.utils.SnackbarUtils
import com.caldanix.android.models.moEngage.MoEngageEvent

internal class SearchToggleListener(
    private val fragment: MyLibraryFragment,
) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        if (isVisible) {
            fragment.toggleKeyboard(false)
            SnackbarUtils.show(fragment.binding.notificationImage)
            // Returning early means the MoEngage and Facebook search events are sent only when the
            // flag is false.
            return
        }
        fragment.toggleKeyboard(true)
        AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.SearchTapped("my_library"))
        SnackbarUtils.hide(fragment.binding.notificationImage)
        FacebookEventTracker.trackEvent("Search")
    }
}
