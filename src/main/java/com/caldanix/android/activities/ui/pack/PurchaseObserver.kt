package com.caldanix.android.activities.ui.pack

import com.caldanix.android.R
import com.caldanix.android.activities.ui.paymentSelection.PaymentSelectionActivity
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.models.response.CoursePurchase
import com.caldanix.android.alsalor.ui.AlsalorActivity
import app.analytics.AnalyticsTracker
import app.utils.AppUtils
import timber.log.Timber
import app.core.Resource
import app.core.Resource.Status as ApiStatus

/**
 * Handles the purchase response by opening either the alsalor screen or payment selection, then
 * sends two analytics events.
 */
class PurchaseObserver(private val activity: PackageActivity) : (Resource<*>) -> Unit {
    /**
     * The close icon is made clickable again on SUCCESS, ERROR and unknown statuses. INTERNET
     * changes nothing.
     */
    override fun invoke(resource: Resource<*>) {
        val message = resource.message
        when (resource.status) {
            ApiStatus.SUCCESS -> {
                activity.binding.closeIcon.isClickable = true
                activity.hideLoader()
                Timber.tag("PackageActivity").d("CoursePurchase : ${resource.data}")
                // A null cast result skips the run block, and the elvis after it shows the
                // purchase-null toast instead.
                val intResult = resource.data as CoursePurchase?
                intResult?.run {
                    // Each extra is read only when present, so a missing one stays null rather
                    // than becoming an empty string or 0.
                    var courseName: String? = null
                    var sourceScreen: String? = null
                    var crossSellId: Int? = null
                    if (activity.intent.hasExtra("COURSE_NAME"))
                        courseName = activity.intent.getStringExtra("COURSE_NAME")
                    if (activity.intent.hasExtra("SOURCE_SCREEN")) {
                        sourceScreen = activity.intent.getStringExtra("SOURCE_SCREEN")
                    }
                    if (activity.intent.hasExtra("CROSS_SELL_ID")) {
                        crossSellId = activity.intent.getIntExtra("CROSS_SELL_ID", 0)
                    }

                    // For example, quantity 1 with addonStatus 1 opens the add-on screen. Quantity
                    // 2, or any other addonStatus, goes straight to payment selection.
                    val isAddNeeded = activity.viewModel.quantity != 2 && addonStatus == 1

                    if (isAddNeeded) {
                        // The boolean argument is true for every paymentMode except 2, the
                        // checkout mode set up by CoursePackageObserver.
                        AlsalorActivity.start(
                            activity, this, activity.viewModel.courseId, activity.viewModel.paymentMode,
                            activity.viewModel.searchQuery, activity.viewModel.searchQuery, activity.viewModel.categoryId,
                            activity.viewModel.sortOrder, activity.viewModel.quantity, activity.viewModel.pageNumber,
                            activity.viewModel.paymentMode != 2,activity.viewModel.offerId, courseName, sourceScreen
                        )


                    } else {
                        // Only this route receives crossSellId. Both routes receive offerId and
                        // the same boolean.
                        activity.startActivity(
                            PaymentSelectionActivity.PaymentIntentFactory.buildIntent(
                                activity,
                                this,
                                activity.viewModel.courseId,
                                activity.viewModel.categoryId,
                                activity.viewModel.quantity,
                                activity.viewModel.pageNumber,
                                sourceScreen,
                                courseName,
                                activity.viewModel.paymentMode != 2,
                                crossSellId,
                                activity.viewModel.offerId

                            )
                        )
                    }

                    // The add-on event reports which route was taken.
                    val result =  if(isAddNeeded) "yes" else "no"
                    // The add-on minimum and maximum prices are 0 when addons is null or empty,
                    // because minOfOrNull and maxOfOrNull return null for an empty list.
                    val moEngagePackageVisitEvent = MoEngageEvent.AddOnPageTriggered(
                        result,
                        addons?.size ?: 0,
                        courseTitle,
                        sellingPrice,
                        validity,
                        addons?.minOfOrNull { it.sellingPrice }?.toLong() ?: 0.toLong(),
                        addons?.maxOfOrNull { it.sellingPrice }?.toLong() ?: 0.toLong(),
                        if(couponCode!=null)"yes" else "no"
                    )
                    AnalyticsTracker.trackMoEngageEvent(moEngagePackageVisitEvent)

                    // The coupon field is the view model's referralCode, or an empty string, and
                    // only when the purchase carries a couponCode.
                    val moEngageBuyNowClickEvent = MoEngageEvent.FinalBuyNowTapped(
                        "package_screen",
                        activity.viewModel.currentPack.packageName,
                        activity.viewModel.quantity,
                        if (couponCode != null) activity.viewModel.referralCode ?: "" else "",
                        activity.viewModel.courseId,
                        activity.viewModel.coursePackageModel?.courseTitle ?: "",
                        this.sellingPrice,
                        discount
                    )
                    AnalyticsTracker.trackMoEngageEvent(moEngageBuyNowClickEvent)
                }
                    ?: AppUtils.showToast(activity, activity.resources.getString(R.string.curse_purchase_null_msg), 0)
            }
            ApiStatus.ERROR -> {
                activity.binding.closeIcon.isClickable = true
                activity.hideLoader()
                AppUtils.showToast(
                    activity,
                    if (message.isNullOrEmpty()) "Something wrong happened, please retry again" else message,
                    1
                )
            }
            // Leaves the loader and the close icon as they are.
            ApiStatus.INTERNET -> Unit
            ApiStatus.LOADING -> {
                activity.showLoader()
            }
            else -> {
                // Re-enables the close icon and shows a toast, but unlike ERROR it does not call
                // hideLoader.
                activity.binding.closeIcon.isClickable = true
                AppUtils.showToast(
                    activity,
                    if (message.isNullOrEmpty()) "Something wrong happened, please retry again" else message,
                    1
                )
            }
        }
    }
}
