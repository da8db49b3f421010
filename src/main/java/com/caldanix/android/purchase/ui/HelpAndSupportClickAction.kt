/*
 * Click handler, usable as a plain () -> Unit, that opens the help and support screen and records
 * analytics events around that.
 */
package com.caldanix.android.purchase.ui

import android.content.Intent
import app.analytics.AnalyticsTracker
import com.caldanix.android.activities.ui.helpAndSupport.HelpAndSupport
import com.caldanix.android.models.moEngage.MoEngageEvent
import app.utils.AppUtils

class HelpAndSupportClickAction(val activity: PurchaseHistoryActivity) : () -> Unit {

    operator override fun invoke() {
        // When offline the click does nothing: no event is tracked and no screen opens.
        if (AppUtils.isNetworkAvailable(this.activity)) {
            AnalyticsTracker.track(MoEngageEvent.HelpAndSupport)
            this.activity.startActivity(
                Intent(
                    this.activity,
                    HelpAndSupport::class.java
                )
            )
            AnalyticsTracker.track(MoEngageEvent.SupportClicked("home", "hamburger"))
        }
    }
}
