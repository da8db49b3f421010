/*
 * Applies the first page of schedule results to the fragment. A usable result reveals the list,
 * records the paging totals and fills the adapter; anything else shows the empty state with the
 * server or error message.
 */
package app.liveclass

import android.view.View
import app.adapters.EndlessScrollListener
import app.core.Resource
import app.core.Resource.Status
import com.caldanix.android.mylibrary.liveclass.domain.model.LiveClassUpcomingOrPreviousSchedule
import com.caldanix.android.mylibrary.liveclass.ui.viewmodel.SharedViewModel

internal class ApplyFirstPageResult(
    private val owner: ScheduleDetailsFragment
) {
    suspend operator fun invoke(it: Resource<LiveClassUpcomingOrPreviousSchedule>) {
        when (it.status) {
            Status.LOADING -> {}

            Status.SUCCESS -> {
                val data = it.data
                val dataList = data?.data
                // The result counts as empty when the response, its outer list or the first inner
                // list has nothing; only that first inner list is ever shown.
                if (data == null || dataList.isNullOrEmpty() || dataList[0].isEmpty()) {
                    owner.showEmptyState(data?.msg)
                    return
                }

                (owner.sharedViewModel.value as SharedViewModel).hasData.value = true
                owner.binding.apply {
                    list.visibility = View.VISIBLE
                    emptyState.getRoot().visibility = View.GONE
                    owner.totalPages = data.totalPages
                    EndlessScrollListener.visibleThreshold = data.pageSize
                    // Duplicate scheduleId values within this page are dropped, and the first
                    // occurrence is kept.
                    owner.mainAdapter.addItems(data.data?.get(0)?.distinctBy { schedule -> schedule.scheduleId }.orEmpty())

                    // With page 1 loaded and totalPages 1, 1 >= 1 sets isLastPage, which
                    // SchedulePaginationListener reports.
                    if (owner.currentPage >= owner.totalPages) {
                        owner.isLastPage = true
                    }
                    owner.isLoading = false
                }
            }

            Status.ERROR -> {
                owner.showEmptyState(it.message)
            }

            else -> {
                owner.showEmptyState(it.message)
            }
        }
    }

}
