/*
 * Collects lists from a flow and, for each one, sends a filter-applied analytics event with the
 * course title, item count, refresh flag and search query, then clears the pending-download flag
 * and publishes the list as a success.
 */
package app.downloads.coroutines

import app.analytics.AnalyticsTracker
import app.core.Resource
import kotlinx.coroutines.flow.Flow
import com.caldanix.android.downloads.ui.DownloadViewModel
import com.caldanix.android.models.moEngage.MoEngageEvent

/** Reports the applied filter and publishes each latest list as a success. */
internal class FilterAppliedJob(
    private val flow: Flow<Any?>,
    private val viewModel: DownloadViewModel
) {
    suspend operator fun invoke() {
        flow.collect { items: Any? ->
            items as List<*>

            //MoEngage analytics
            AnalyticsTracker.trackMoEngageEvent(
                MoEngageEvent.DownloadFilterApplied(
                    viewModel.selectedCourseTitle,
                    items.size,
                    viewModel.isRefreshing,
                    viewModel.searchQuery
                )
            )

            // Cleared before publishing, so observers of the success state already see
            // isDownloadPending as false.
            viewModel.isDownloadPending = false

            viewModel.downloadedContentState.value = Resource.success(items)
        }
    }
}
