/*
 * Collects a flow of resources into the view model's courseLanguageSelection; each emission
 * overwrites the previous value, so observers see the latest state.
 */
package app.downloads.coroutines

import com.caldanix.android.downloads.ui.DownloadsContentListActivityViewModel
import app.core.Resource
import app.downloads.model.IdLabel
import kotlinx.coroutines.flow.Flow

class ContentListLoader(
    private val flow: Flow<Resource<*>>,
    private val viewModel: DownloadsContentListActivityViewModel,
) {
    /**
     * Suspends until the flow completes or fails.
     */
    suspend operator fun invoke() {
        flow.collect(
            { value ->
                @Suppress("UNCHECKED_CAST")
                viewModel.courseLanguageSelection.value = value as Resource<List<IdLabel>>
            },
        )
    }
}
