/*
 * Applies or removes the EMI option whenever the view model's boolean changes. True prices the
 * current pack at its first EMI value with a zero second price, labels the option as applied and
 * wires the arrow icon. False rebuilds the EMI section instead. In both cases the referral code is
 * dropped first and the price and coupon area is refreshed last.
 */
package com.caldanix.android.activities.ui.pack

import android.text.Html
import android.view.View
import app.utils.AppUtils
import app.extensions.onClick

class EmiToggleObserver(private val activity: PackageActivity) : (Boolean) -> Unit {
    override fun invoke(status: Boolean) = with(PackageActivity) {
        activity.viewModel.referralCode = null
        if (status) {

            val coursePackage = activity.viewModel.currentPack
            // Requires the current pack to have at least one EMI entry; index 0 is read without a
            // check.
            activity.showPrices(coursePackage.emi[0].emiValue.toLong(), 0L)
            val state = "EMI Option ${AppUtils.coloredText("(Applied)", "#4DB812")}"
            activity.binding.priceText.text = Html.fromHtml(state, Html.FROM_HTML_MODE_LEGACY)
            activity.binding.arrowIcon.apply {
                visibility = if (status) View.VISIBLE else View.INVISIBLE
                onClick(PackageActivityClickAction(activity))
            }

        } else {
            activity.setupEmiSection()
        }
        activity.updatePriceAndCoupon()
    }


}
