package com.caldanix.android.activities.ui.pack

import androidx.lifecycle.Observer
import app.contentui.EventObserver

/**
 * Each call registers a fresh set of lifecycle-bound observers, so call it once per activity.
 * EventObserver wraps single-use events; plain Observer receives every value.
 */
class PackageObserveJob(private val activity: PackageActivity) {
    fun observe() = with(PackageActivity) {
        activity.getViewModel().packageLiveData.observe(activity, Observer(CoursePackageObserver(activity)))
        activity.getViewModel().purchaseLiveData.observe(activity, EventObserver(PurchaseObserver(activity)))
        activity.getViewModel().pageLiveData.observe(activity, Observer(PackScrollObserver(activity)))
        activity.getViewModel().couponLiveData.observe(activity, EventObserver(CouponObserver(activity)))
        activity.getViewModel().emiLiveData.observe(activity, EventObserver(EmiSheetObserver(activity)))
        activity.getViewModel().emiToggleLiveData.observe(activity, Observer(EmiToggleObserver(activity)))
        activity.getViewModel().userSuccessLiveData.observe(activity, EventObserver(UserDetailsObserver(activity)))
        activity.getViewModel().offersLiveData.observe(activity, EventObserver(OfferRemovedObserver(activity)))
    }
}
