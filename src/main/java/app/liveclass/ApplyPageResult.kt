/*
 * Appends a later page of schedule results to the adapter. On an empty result, an error or any
 * other status it hides the loader and shows a toast instead, and every outcome except LOADING
 * clears isLoading.
 */
package app.liveclass

import app.adapters.EndlessScrollListener
import app.utils.AppUtils
import app.core.Resource
import app.core.Resource.Status
import com.caldanix.android.mylibrary.liveclass.domain.model.LiveClassUpcomingOrPreviousSchedule

internal class ApplyPageResult(
    private val owner: ScheduleDetailsFragment
) {
    suspend operator fun invoke(it: Resource<LiveClassUpcomingOrPreviousSchedule>) {
        when (it.status) {
            Status.LOADING -> {}
            Status.SUCCESS -> {
                // The loader is hidden before the result is checked, so it goes away on both the
                // empty path and the filled path.
                owner.hideLoader()
                val data = it.data
                val dataList = data?.data
                if (data == null || dataList.isNullOrEmpty() || dataList[0].isEmpty()) {
                    AppUtils.showToast(
                        owner.requireContext(),
                        "No data available !!!",
                        1
                    )
                    // An empty later page ends paging, while the first-page handler shows the
                    // empty state instead.
                    owner.isLastPage = true
                    owner.isLoading = false
                    return
                }

                owner.totalPages = data.totalPages
                EndlessScrollListener.visibleThreshold = data.pageSize
                // Items go after those already in the adapter; duplicates are removed within this
                // page only, not across pages.
                owner.mainAdapter.addItems(data.data?.get(0)?.distinctBy { schedule -> schedule.scheduleId }.orEmpty())
                if (owner.currentPage >= owner.totalPages) {
                    owner.isLastPage = true
                }
                owner.isLoading = false
            }

            Status.ERROR -> {
                owner.hideLoader()
                owner.isLoading = false
                AppUtils.showToast(owner.context, it.message, 1)
            }

            else -> {
                owner.isLoading = false
                owner.hideLoader()
                AppUtils.showToast(owner.context, it.message, 1)
            }
        }
    }

}
