package app.downloads.coroutines

import app.core.Resource
import app.core.Resource.Status as ResourceStatus
import app.flow.CoroutineContext2
import com.caldanix.android.downloads.ui.DownloadsContentListActivityViewModel

/** Collects the latest resource and hands the index to the view model when it succeeded. */
internal class ContentListRefreshJob(
    private val flow: CoroutineContext2<Any?>,
    private val model: DownloadsContentListActivityViewModel,
    private val index: Int
) {

    suspend operator fun invoke() {
        flow.collect { result: Any? ->
            val resource = result as Resource<*>
            // Each value must be a Resource or the cast throws ClassCastException; any status
            // other than SUCCESS leaves the selected tab unchanged.
            if (resource.status == ResourceStatus.SUCCESS) {
                DownloadsContentListActivityViewModel.selectTab(model, index)
            }
        }
    }
}
