/*
 * Handles a tap on the library coach mark by storing 1 under "coachmaekrs_downloads" in
 * preferences, removing the overlay from the fragment, and logging a MoEngage CoachMarkTapped
 * event for "library".
 */
package app.mylibrary.ui

import android.view.View
import app.analytics.AnalyticsTracker
import com.caldanix.android.app.AppController
import com.caldanix.android.models.moEngage.MoEngageEvent

internal class CoachMarkDismissListener(
    private val fragment: MyLibraryFragment,
) : (View) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") view: View) {
        AppController.getInstance().getPreferences().editor.apply {
            putInt("coachmaekrs_downloads", 1)
            commit()
        }
        // Both safe calls mean nothing is removed when either the container or the cached binding
        // is null.
        fragment.fragmentContainer?.removeView(fragment.cachedBinding?.root)
        AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.CoachMarkTapped("library"))
    }
}
