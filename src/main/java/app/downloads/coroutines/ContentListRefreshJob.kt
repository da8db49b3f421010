/*
 * Collects a flow of resources and selects the stored tab index on the view model for each
 * emission with SUCCESS status.
 */
package app.downloads.coroutines

import app.core.Resource
import app.core.Resource.Status as ResourceStatus
import kotlinx.coroutines.flow.Flow
import com.caldanix.android.downloads.ui.DownloadsContentListActivityViewModel.Companion.selectTab
import com.caldanix.android.downloads.ui.DownloadsContentListActivityViewModel

/** Collects the latest resource and hands the index to the view model when it succeeded. */
internal class ContentListRefreshJob(
    private val flow: Flow<Any?>,
    private val model: DownloadsContentListActivityViewModel,
    private val index: Int
) {

    suspend operator fun invoke() {
        flow.collect { result: Any? ->
            val resource = result as Resource<*>
            // Other statuses are skipped, and an emission that is not a Resource makes the cast
            // above throw ClassCastException, which ends collection.
            if (resource.status == ResourceStatus.SUCCESS) {
                model.selectTab(index)
            }
        }
    }
}
