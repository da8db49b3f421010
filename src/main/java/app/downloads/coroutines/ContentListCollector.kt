/*
 * Collects a flow of nullable tab indices and hands each non-null index to the view model's
 * selectTab; null values are skipped.
 */
package app.downloads.coroutines

import com.caldanix.android.downloads.ui.DownloadsContentListActivityViewModel
import com.caldanix.android.downloads.ui.DownloadsContentListActivityViewModel.Companion.selectTab
import kotlinx.coroutines.flow.Flow

class ContentListCollector(
    private val flow: Flow<Any?>,
    private val viewModel: DownloadsContentListActivityViewModel,
) {
    suspend operator fun invoke() {
        // Suspends until the flow completes; a non-null element that is not an Int fails the cast.
        flow.collect(
            { value ->
                val selectedIndex = value as Int?
                if (selectedIndex != null) {
                    viewModel.selectTab(selectedIndex)
                }
            },
        )
    }
}
