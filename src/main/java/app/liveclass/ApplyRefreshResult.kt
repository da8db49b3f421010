/*
 * Replaces the list with a freshly fetched page of schedules. On an empty result it keeps the old
 * items and only shows a toast, and on an error or any other status it hides the loader and shows
 * the message.
 */
package app.liveclass

import app.adapters.EndlessScrollListener
import app.utils.AppUtils
import app.core.Resource
import app.core.Resource.Status
import com.caldanix.android.mylibrary.liveclass.domain.model.LiveClassUpcomingOrPreviousSchedule

internal class ApplyRefreshResult(
    private val owner: ScheduleDetailsFragment
) {
    suspend operator fun invoke(it: Resource<LiveClassUpcomingOrPreviousSchedule>) {
        when (it.status) {
            Status.LOADING -> {}

            Status.SUCCESS -> {
                owner.hideLoader()
                val data = it.data
                val dataList = data?.data
                if (data == null || dataList.isNullOrEmpty() || dataList[0].isEmpty()) {
                    AppUtils.showToast(
                        owner.requireContext(),
                        "No data available !!!",
                        1
                    )
                    // An empty refresh does not set isLastPage, so the earlier paging state stays
                    // as it was.
                    owner.isLoading = false
                    return
                }
                owner.totalPages = data.totalPages
                EndlessScrollListener.visibleThreshold = data.pageSize
                // Old rows are cleared and the adapter notified before the new page is added, so
                // the new items are not appended behind stale ones.
                owner.mainAdapter.items.clear()
                owner.mainAdapter.notifyDataSetChanged()
                owner.mainAdapter.addItems(data.data?.get(0)?.distinctBy { schedule -> schedule.scheduleId }.orEmpty())

                // The totals come from this response; for example, currentPage 2 against
                // totalPages 2 sets the last-page flag.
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
