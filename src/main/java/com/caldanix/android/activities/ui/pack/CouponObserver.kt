/*
 * Reacts to each state of a coupon validation result by updating the package screen's price and
 * offer area. LOADING shows the loader. A SUCCESS that carries a CouponValidate stores it on the
 * activity, makes its code the view model's referralCode, replaces the offer views with the
 * applied-coupon details and reprices the pack. A SUCCESS without data, an ERROR or an unknown
 * status clears referralCode, refreshes the offers, shows a toast and logs an invalid-coupon
 * analytics event. When the response has no message, the generic retry text is used.
 */
package com.caldanix.android.activities.ui.pack

import android.view.View
import com.bumptech.glide.Glide
import com.caldanix.android.R
import com.caldanix.android.models.response.CouponValidate
import app.briravio.OffersClickHandler
import app.utils.AppUtils
import app.extensions.onClick
import app.core.Resource
import app.core.Resource.Status as ApiStatus

/**
 * Acts as a plain function so PackageObserveJob can wrap it in an EventObserver. It keeps no state
 * of its own and writes directly into the activity, its binding and its view model.
 */
class CouponObserver(private val activity: PackageActivity) : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) = with(PackageActivity) {
        val message = resource.message
        when (resource.status) {
            ApiStatus.SUCCESS -> {
                activity.hideLoader()
                val intResult = resource.data as CouponValidate?
                var couldValidate = false
                intResult?.apply {
                    activity.coupon = this
                    couldValidate = true
                    activity.viewModel.referralCode = couponCode
                    // Marks the info icon as applied before the offer views are hidden and the
                    // coupon details are shown in their place.
                    Glide.with(activity.binding.infoIcon.context).load(R.drawable.ic_offer_applied)
                        .into(activity.binding.infoIcon)
                    activity.hideOfferViews()
                    activity.apply {
                        binding.statusText.visibility = View.VISIBLE
                        binding.discountText.visibility = View.VISIBLE
                        // The description line is shown only when there is text for it; otherwise
                        // timerText keeps its previous visibility.
                        if (!couponDesc.isNullOrEmpty()) {
                            binding.timerText.text = couponDesc
                            binding.timerText.visibility = View.VISIBLE
                        }
                        binding.countText.text = couponCode
                        // The label is a minus sign, a rupee sign and discountPrice, as in "- ₹
                        // 150".
                        binding.statusText.text = "- \u20b9 $discountPrice"
                        binding.discountText.onClick(OffersClickHandler(activity))
                        // sellingPrice is always the first price. The second is initialPrice when
                        // quantity is 1, and basePrice for any other quantity.
                        activity.showPrices(
                            sellingPrice,
                            if (activity.viewModel.quantity == 1) initialPrice else basePrice
                        )
                        activity.trackCouponApplied(
                            activity.resources.getString(R.string.valid_msg),
                            activity.resources.getString(R.string.success_msg)
                        )
                    }
                }
                // Runs only for a SUCCESS with null data, so a referralCode from an earlier coupon
                // is cleared and the offers list is rebuilt.
                if (!couldValidate) {
                    activity.viewModel.referralCode = null
                    activity.updateOffers()
                    AppUtils.showToast(
                        activity,
                        if (message.isNullOrEmpty()) "Something wrong happened, please retry again" else message,
                        1
                    )
                    activity.trackCouponApplied(
                        activity.resources.getString(R.string.invalid_msg),
                        if (message.isNullOrEmpty()) "Something wrong happened, please retry again" else message
                    )
                }
            }
            // Rejected coupons reset the same state as a SUCCESS with no data. The analytics event
            // pairs the invalid label with the server message or the fallback text.
            ApiStatus.ERROR -> {
                activity.hideLoader()
                activity.viewModel.referralCode = null
                activity.updateOffers()
                AppUtils.showToast(
                    activity,
                    if (message.isNullOrEmpty()) "Something wrong happened, please retry again" else message,
                    1
                )
                activity.trackCouponApplied(
                    activity.resources.getString(R.string.invalid_msg),
                    if (message.isNullOrEmpty()) "Something wrong happened, please retry again" else message
                )
            }
            // NO_INTERNET hides the loader and leaves the current offer state untouched.
            ApiStatus.INTERNET -> {
                activity.hideLoader()
                AppUtils.showToast(
                    activity,
                    if (message.isNullOrEmpty()) "Something wrong happened, please retry again" else message,
                    1
                )
            }

            // Only shows the loader; every other branch here hides it again.
            ApiStatus.LOADING -> {
                activity.showLoader()
            }
            else -> {
                // Any status outside the four named ones is treated exactly like ERROR.
                activity.hideLoader()
                activity.viewModel.referralCode = null
                activity.updateOffers()
                AppUtils.showToast(
                    activity,
                    if (message.isNullOrEmpty()) "Something wrong happened, please retry again" else message,
                    1
                )
                activity.trackCouponApplied(
                    activity.resources.getString(R.string.invalid_msg),
                    if (message.isNullOrEmpty()) "Something wrong happened, please retry again" else message
                )
            }
        }
    }
}
