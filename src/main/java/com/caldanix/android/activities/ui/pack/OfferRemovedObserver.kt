/*
 * Clears an applied offer. It resets the referral code and the stored coupon, restores the current
 * pack's prices, refreshes the price and coupon area, and sends a coupon-removed analytics event
 * carrying the removed offer's code.
 */
package com.caldanix.android.activities.ui.pack

import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.models.response.Offers
import app.analytics.AnalyticsTracker
import timber.log.Timber

class OfferRemovedObserver(private val activity: PackageActivity) : (Offers) -> Unit {
    override fun invoke(offer: Offers) = with(PackageActivity) {
        Timber.tag("PackageActivity").d("Clear Offer : $offer")
        activity.viewModel.referralCode = null
        activity.coupon = null
        // When isPackLoaded is true, the first EMI value is shown with a zero second price.
        // Otherwise the pack's selling and base prices are shown, which needs at least one EMI
        // entry only in the first case.
        if (activity.viewModel.isPackLoaded) {
            activity.showPrices(activity.viewModel.currentPack.emi[0].emiValue.toLong(), 0L)
        } else {
            activity.showPrices(
                activity.viewModel.currentPack.sellingPrice,
                activity.viewModel.currentPack.basePrice
            )
        }

        activity.updatePriceAndCoupon()

        AnalyticsTracker.trackMoEngageEvent(
            MoEngageEvent.CouponRemoved(
                "package_screen",
                offer.couponCode,
            )
        )
    }
}
