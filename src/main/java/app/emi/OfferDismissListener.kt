/*
 * When the offer dialog closes, logs whether a coupon was typed (set by CouponTextWatcher), then
 * dismisses the fragment.
 */
package app.emi

import android.content.DialogInterface
import app.analytics.AnalyticsTracker
import com.caldanix.android.models.moEngage.MoEngageEvent

class OfferDismissListener(val fragment:CouponCodeFragment):DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.OfferDismissed("package_screen", fragment.couponEntered))
        fragment?.run { dismiss() }
    }
}
