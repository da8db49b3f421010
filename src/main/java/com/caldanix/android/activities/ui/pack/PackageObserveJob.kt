/*
 * Subscribes the package activity to each of the view model's LiveData streams with its matching
 * observer, all bound to the activity's lifecycle. Three streams use a plain Observer and five use
 * EventObserver. Every call registers a new set of observer instances, so observe should run once
 * per activity.
 */
package com.caldanix.android.activities.ui.pack

import androidx.lifecycle.Observer
import app.contentui.EventObserver

class PackageObserveJob(private val activity: PackageActivity) {
    fun observe() = with(PackageActivity) {
        activity.viewModel.packageLiveData.observe(activity, Observer(CoursePackageObserver(activity)))
        activity.viewModel.purchaseLiveData.observe(activity, EventObserver(PurchaseObserver(activity)))
        activity.viewModel.pageLiveData.observe(activity, Observer(PackScrollObserver(activity)))
        activity.viewModel.couponLiveData.observe(activity, EventObserver(CouponObserver(activity)))
        activity.viewModel.emiLiveData.observe(activity, EventObserver(EmiSheetObserver(activity)))
        activity.viewModel.loadingLiveData.observe(activity, Observer(EmiToggleObserver(activity)))
        activity.viewModel.userSuccessLiveData.observe(activity, EventObserver(UserDetailsObserver(activity)))
        activity.viewModel.offersLiveData.observe(activity, EventObserver(OfferRemovedObserver(activity)))
    }
}
