/*
 * Handles clicks for several screens from one listener class: the integer action code picks a
 * branch, and the stored target is cast to the screen type that branch expects. The branches close
 * the leaderboard dialog and restore player controls, forward a player tab click, refresh the
 * library, leave the OTP screen, go back from the profile, submit a quiz result, or open test
 * series content. Each code must be paired with a target of the matching type, or the cast throws
 * ClassCastException.
 */
package app.ui2

import analytics.EventTracker
import android.view.View
import com.cynerix.ivs.player.ui.IVSPlayerActivity
import com.caldanix.android.R
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.onboarding.ui.login.ui.fragment.EnterOtpFragment
import com.caldanix.android.profilerevamp.ui.ProfileRevampActivity
import course.ContentHostActivity
import events.ContentEvent
import app.mylibrary.ui.MyLibraryFragment
import app.core.NetworkChecker
import app.testanalysis.SubmitQuizResultFragment
import app.testseries.TestSeriesListingFragment
import app.content.util.ToastUtil

/**
 * target is stored untyped, and action decides which concrete type it must have when clicked.
 */
class ActionClickListener(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            // Controls are shown again only when the host is the player activity; for any other
            // host the safe cast yields null and only the dismiss runs.
            0 -> {
                val fragment = target as CumulativeLeaderboardFragment
                val activity = fragment.requireActivity() as? IVSPlayerActivity
                activity?.showControls(true)
                fragment.dismiss()
            }
            // view is asserted non-null, so a click delivered with a null view throws here.
            1 -> IVSPlayerActivity.onControlTabClicked(target as IVSPlayerActivity, view!!)
            2 -> (target as MyLibraryFragment).viewModel.refresh()
            3 -> {
                val fragment = target as EnterOtpFragment
                EventTracker.track(MoEngageEvent.BackButtonClicked(fragment.screenName, fragment.source))
                // The countdown, if present, is cancelled before going back so it does not keep
                // running after the screen is left.
                fragment.countDownTimer?.cancel()
                fragment.activity?.onBackPressed()
            }
            4 -> (target as ProfileRevampActivity).viewModel.navigateBack()
            5 -> {
                val fragment = target as SubmitQuizResultFragment
                if (NetworkChecker.isConnected(fragment.activityContext)) {
                    fragment.submitResult()
                } else {
                    ToastUtil.show(fragment.activityContext, fragment.getString(R.string.internet_is_not_connected), 0)
                }
            }
            else -> {
                // Every code other than 0 to 5 falls through to this branch; nothing opens when
                // the fragment has no content or its context is not a ContentHostActivity.
                val fragment = target as TestSeriesListingFragment
                val content = fragment.content
                if (content != null) {
                    val host = fragment.context as? ContentHostActivity
                    host?.openContent(content, ContentEvent.Action.OPEN, ArrayList())
                }
            }
        }
    }
}
