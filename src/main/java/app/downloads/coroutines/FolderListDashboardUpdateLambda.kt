/*
 * Handles a newly loaded list of downloaded items for a course folder. The first call sends a
 * dashboard analytics event built from the view model's course fields. Every call then matches the
 * item held in refreshTriggerFlow against the list by content id, copying its child count or
 * clearing the selection state.
 */
package app.downloads.coroutines

import app.analytics.AnalyticsTracker
import com.caldanix.android.downloads.ui.DownloadsFolderListActivityViewModel
import com.caldanix.android.models.moEngage.MoEngageEvent
import downloads.DownloadedContent

class FolderListDashboardUpdateLambda(
    private val viewModel: DownloadsFolderListActivityViewModel
) {
    suspend operator fun invoke(list: List<DownloadedContent>) {
        // The dashboard event is tracked only once
        if (!viewModel.isNetworkAvailable) {
            AnalyticsTracker.trackMoEngageEvent(
                MoEngageEvent.DownloadedCourseDashboard(
                    chaptersCount = list.size,
                    courseId = viewModel.courseId,
                    courseType = viewModel.courseType ?: "",
                    courseCategory = viewModel.courseCategory ?: "",
                    courseTitle = viewModel.courseTitle ?: "",
                    isExpiringSoon = viewModel.isExpiringSoon,
                    isMultiLanguage = viewModel.isMultiLanguage,
                    source = viewModel.sourceScreen
                )
            )
            // Setting the flag after tracking is what stops later invocations from sending the
            // event again.
            viewModel.isNetworkAvailable = true
        }
        val current = viewModel.refreshTriggerFlow.value
        // With no item being refreshed there is nothing to reconcile.
        if (current == null) return
        // For example, if the current item has id 7 and the list holds id 7 with childCount 3, the
        // current item's childCount becomes 3.
        val componentType = list.find { it.content.id == current.content.id }
        if (componentType != null) {
            current.content.childCount = componentType.content.childCount
        } else {
            // The current item is no longer in the list, so the state is reset
            viewModel.isSelectionMode = true
            viewModel.refreshTriggerState.value = null
        }
    }
}
