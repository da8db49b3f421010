/*
 * Copies each collected resource into expirationTime and, once loading ends, keeps
 * selectedCourseType valid by switching to the first listed type when the current one is missing.
 */
package app.downloads.coroutines

import app.core.Resource.Status as ResourceStatus
import app.state.CoroutineContext2
import com.caldanix.android.downloads.ui.DownloadsContentListActivityViewModel
import downloads.ContentType
import fe0.h0_2

suspend fun ContentTypeLoadLambda(
    flow: CoroutineContext2,
    viewModel: DownloadsContentListActivityViewModel
) {

    // 各リソースを収集する
    flow.collect { resource ->
        viewModel.expirationTime.value = resource
        // LOADING resources update only expirationTime and do not change the selection.
        if (resource.status !== ResourceStatus.LOADING) {
            val items = (resource.data as List<ContentType>?).orEmpty()
            // Example: items [A, B] with C selected selects A. An empty or null list leaves the
            // selection unchanged.
            if (items.isNotEmpty() && viewModel.selectedCourseType.value !in items) {
                items.firstOrNull()?.let { newType ->
                    if (newType != viewModel.selectedCourseType.value) viewModel.selectedCourseType.value = newType
                }
            }

        }
    }
}
