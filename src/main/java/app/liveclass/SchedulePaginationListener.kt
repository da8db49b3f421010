package app.liveclass

import androidx.lifecycle.l1_2
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.EndlessScrollListener
import app.helpers.FlowBuilder
import app.liveclass.jobs.LoadNextPageCoroutine
import app.liveclass.jobs.ObserveScheduleJob
import app.tasks.CoroutineBuilders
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
        // isLoading() reports true from here until a result handler clears it.
        owner.isLoading = true
        // The page number is advanced before the request, so the job asks for the next page, for
        // example 1 becomes 2.
        owner.currentPage++

        val adapter = owner.mainAdapter
        try {
            adapter.isLoadingAdded = true
            val loadingItem = RenleRelMData.loading
            // A loading footer row is appended and announced at its index, size - 1.
            adapter.items.add(loadingItem)
            adapter.notifyItemInserted(adapter.items.size - 1)
        } catch (e: Exception) {
            // The loading footer is optional; a failure here is ignored.
        }
        val model = owner.getRenleRelViewModel()
        val stream = FlowBuilder.build(
            LoadNextPageCoroutine(
                model,
                owner.courseId,
                owner.currentPage,
                null,
                owner.updateTypeId ?: 1,
                owner.secondaryId,
                null
            )
        )
        val scope = l1_2.a(model)
        CoroutineBuilders.launch(scope, scope.context, null, ObserveScheduleJob(stream, null, model), 2)
    }

}
