/*
 * Follows the pager's selected index. An index inside packList makes that pack current, sets
 * filterType to its packId, repopulates the content views and logs a scroll analytics event. An
 * index at or beyond the list size is ignored.
 */
package com.caldanix.android.activities.ui.pack

import com.caldanix.android.models.moEngage.MoEngageEvent
import app.analytics.AnalyticsTracker

class PackScrollObserver(private val activity: PackageActivity) : (Int) -> Unit {
    override fun invoke(intResult: Int) {
        if (activity.packList.size > intResult) {
            activity.viewModel.currentPack = activity.packList[intResult]
            activity.viewModel.filterType = activity.packList[intResult].packId
            activity.populateContentViews()


            val briraVio = activity.packList[intResult]
            // Returns before sending the event when no package model is stored. By then the
            // current pack and the views have already changed.
            val coursePackageModel = activity.viewModel.coursePackageModel?:return
            // The EMI field is "yes" only when emiAvailable is exactly 1.
            val moEngageEvent = MoEngageEvent.ScrollPackage(
                "package_screen",
                briraVio.packageName,
                activity.viewModel.courseId,
                coursePackageModel.langName,
                coursePackageModel.courseTitle,
                coursePackageModel.packages?.size?:0,
                briraVio.packageName,
                briraVio.offers.size,
                if (briraVio.emiAvailable == 1) "yes" else "no"
            )

            AnalyticsTracker.trackMoEngageEvent(moEngageEvent)
        }
    }
}
