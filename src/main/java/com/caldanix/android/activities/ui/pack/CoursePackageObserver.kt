/*
 * Turns the course package response into the package screen. LOADING shows the loader, while ERROR
 * and INTERNET hide it and show the matching screen state. On SUCCESS, the course type id, type
 * name and language are copied into the view model. When there are packages, paymentMode 2 takes a
 * single-package checkout path that loads the first package and fetches the user's details. Any
 * other mode sorts the packages into a pager and scrolls it. Both paths end by sending a
 * package-visited analytics event built from the stored model.
 */
package com.caldanix.android.activities.ui.pack

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.models.response.CoursePackageModel
import briravio.PackComparator
import app.briravio.PackagesAdapter
import app.briravio.PagerScrollCoroutine
import app.briravio.UserSuccessHandler
import app.briravio.CouponErrorHandlerPlain
import app.analytics.AnalyticsTracker
import app.contentui.SingleUseValue
import app.core.Resource
import app.core.Resource.Status as ApiStatus
import kotlinx.coroutines.launch
import java.util.Collections

/**
 * Renders the package response. SUCCESS with null data or an empty package list falls back to the
 * no-data screen state.
 */
class CoursePackageObserver(private val activity: PackageActivity) : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) = with(PackageActivity) {
        when (resource.status) {
            ApiStatus.SUCCESS -> {
                activity.hideLoader()
                val intResult = resource.data as CoursePackageModel?
                var couldStartPackages = false
                intResult?.apply {
                    couldStartPackages = true
                    // These three fields hold courseTypeId, courseTypeName and langName, and
                    // PurchaseObserver later forwards them to the next screen. paymentMode also
                    // decides which layout branch runs below.
                    activity.viewModel.paymentMode = courseTypeId
                    activity.viewModel.searchQuery = courseTypeName
                    activity.viewModel.sortOrder = langName
                    if (packages.isNullOrEmpty())
                        activity.showScreenState(ApiStatus.SUCCESS)
                    else {
                        activity.binding.bannerContainer.visibility = View.VISIBLE
                        activity.binding.bannerSection.rootLayout.visibility = View.GONE
                        // Mode 2 shows the slider section and hides sorting; every other mode does
                        // the reverse.
                        activity.binding.sortLayout.visibility = if (activity.viewModel.paymentMode != 2) View.VISIBLE else View.GONE
                        activity.binding.sliderSection.root.visibility = if (activity.viewModel.paymentMode == 2) View.VISIBLE else View.GONE
                        // Stored before branching because PackScrollObserver and the analytics
                        // event below read coursePackageModel.
                        activity.viewModel.coursePackageModel = this

                        if (activity.viewModel.paymentMode == 2) {
                            activity.supportActionBar?.title = "Checkout"
                            // Only the first package is used in checkout mode, and its packId
                            // becomes filterType. The list cannot be empty here, since that case
                            // returned the no-data state above.
                            packages?.get(0)?.let {
                                activity.viewModel.currentPack = it
                                activity.viewModel.filterType = it.packId
                            }
                            activity.populateContentViews()
                            activity.binding.sliderSection.apply {
                                tvBookNamePk.text = courseTitle
                                tvLan.text = langName
                                Glide.with(ivBookThumb.context)
                                    .load(courseThumbnail)
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .into(ivBookThumb)
                            }

                            (activity.viewModel).apply {
                                // A SUCCESS with no data is posted to userSuccessLiveData before
                                // the lesson-list request starts. The request's success and error
                                // handlers are both bound to this view model.
                                userSuccessLiveData.postValue(SingleUseValue(Resource.success(null)))
                                repository.fetchLessonList(
                                    prefManager.userId,
                                    prefManager.apiToken,
                                    UserSuccessHandler(this),
                                    CouponErrorHandlerPlain(this)
                                )
                            }

                        } else {
                            // Non-checkout modes start without a referral code.
                            activity.viewModel.referralCode = null
                            // The list is sorted by PackComparator, then the first two entries are
                            // swapped when there are more than two packages. For example, sorted
                            // [A, B, C] becomes [B, A, C], while two packages keep their sorted
                            // order.
                            activity.packList = packages.sortedWith(PackComparator())
                            if (activity.packList.size > 2) {
                                Collections.swap(activity.packList, 0, 1)
                            }
                            activity.packPager = activity.binding.sliderPager
                            activity.packPager.setAdapter(PackagesAdapter(activity.packList))
                            // The scroll starts after the adapter is set and runs in
                            // lifecycleScope, so it ends with the activity's lifecycle.
                            activity.lifecycleScope.launch {
                                PagerScrollCoroutine(activity).scrollToSecondPack()
                            }
                        }
                        activity.viewModel.coursePackageModel?.let {

                            // The package count falls back to 0 when packages is null.
                            val moEngageEvent = MoEngageEvent.PackageVisited(
                                "package_screen",
                                activity.viewModel.courseId,
                                it.langName,
                                it.courseTitle,
                                it.packages?.size ?: 0,
                                it.courseTypeName
                            )
                            AnalyticsTracker.trackMoEngageEvent(moEngageEvent)
                        }
                    }
                }
                // A null payload shows the same no-data state as an empty package list.
                if (!couldStartPackages) {
                    activity.showScreenState(ApiStatus.SUCCESS)
                }
            }
            ApiStatus.ERROR -> {
                activity.hideLoader()
                activity.showScreenState(ApiStatus.ERROR)
            }
            ApiStatus.INTERNET -> {
                activity.hideLoader()
                activity.showScreenState(ApiStatus.INTERNET)
            }
            ApiStatus.LOADING -> {
                activity.showLoader()
            }
            else -> {
                // Unknown statuses hide the loader and show the no-data state.
                activity.hideLoader()
                activity.showScreenState(ApiStatus.SUCCESS)
            }
        }
    }
}
