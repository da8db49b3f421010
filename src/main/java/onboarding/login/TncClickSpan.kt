/*
 * Makes a span of text open the terms bottom sheet when tapped, throttled by a time stored on the
 * fragment, and draws that span without an underline.
 */
package onboarding.login

import android.os.SystemClock
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.analytics.AnalyticsTracker
import app.network.TermsBottomSheet
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.onboarding.ui.login.ui.fragment.OnboardingFragment
import logging.AppLogger

class TncClickSpan(private val fragment: OnboardingFragment) : ClickableSpan() {

    override fun onClick(textView: View) {
        // Ignore taps that come within a second of the previous one
        if (SystemClock.elapsedRealtime() - fragment.lastClickTime < 1000L) return
        // Only accepted taps move the timestamp: for taps at 5000, 5600 and 6100 ms, the sheet
        // opens at 5000 and 6100.
        fragment.lastClickTime = SystemClock.elapsedRealtime()
        AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.LoginTncClicked)
        AppLogger.log("clicked  spannable string")
        val dialog = TermsBottomSheet()
        dialog.show(fragment.childFragmentManager, "EmiDialogFragment")
    }

    override fun updateDrawState(ds: TextPaint) {
        // The super call applies the default link styling first, and then the underline is
        // switched off.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
