/*
 * Drives endless scrolling for the schedule list. The overrides report the fragment's flags, and
 * loadMoreItems marks a load as running, adds a loading row and asks the view model for the next
 * page.
 */
package app.liveclass

import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.EndlessScrollListener
import com.caldanix.android.mylibrary.liveclass.domain.model.RenleRelMData

internal class SchedulePaginationListener(
    layoutManager: LinearLayoutManager,
    private val owner: ScheduleDetailsFragment
) : EndlessScrollListener(layoutManager) {
    override fun isLastPage(): Boolean {
        return owner.isLastPage
    }

    override fun isLoading(): Boolean {
        return owner.isLoading
    }

    override fun loadMoreItems() {
        // Set before the request and reported by isLoading(); ApplyPageResult clears it when the
        // page's result arrives.
        owner.isLoading = true
        owner.page++
        val adapter = owner.mainAdapter
        try {
            adapter.showLoading = true
            val loadingItem = RenleRelMData.loading
            adapter.items.add(loadingItem)
            adapter.notifyItemInserted(adapter.items.size - 1)
        } catch (e: Exception) {
        }
        owner.getRenleRelViewModel().fetchFilteredClassesPageJob(owner.courseId, owner.page, null, owner.updateTypeId ?: 1, owner.secondaryId)
    }
}
