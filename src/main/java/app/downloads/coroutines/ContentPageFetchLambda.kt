/*
 * Loads one page of merged IDs from the view model's merger, bounded by offset and limit and run
 * within viewModelScope.
 */
package app.downloads.coroutines

import androidx.lifecycle.viewModelScope
import com.caldanix.android.downloads.ui.DownloadsContentListActivityViewModel

suspend fun ContentPageFetchLambda(
    viewModel: DownloadsContentListActivityViewModel,
    offset: Int,
    limit: Int
) = viewModel.sortedIdMerger.loadMergedIds(
    pageOffset = offset,
    pageLimit = limit,
    scope = viewModel.viewModelScope
)
