/*
 * Requests continue-video items for one content id by passing x0_2.b and a
 * ContinueVideoFetchLambda to f_2.e.
 */
package app.mylibrary.ui

import app.library.sync.ContinueVideoFetchLambda
import com.caldanix.android.mylibrary.ui.CourseListFragmentViewModel
import fe0.f_2
import fe0.x0_2

internal class LibraryItemFetcher(
    private val viewModel: CourseListFragmentViewModel,
    private val contentId: Int,
) {
    /**
     * The lambda gets the view model's repository, the fixed values 0 and false, and this
     * fetcher's contentId.
     */
    suspend fun fetch() = f_2.e(
        x0_2.b,
        ContinueVideoFetchLambda(
            viewModel.getContinueVideoList.repository,
            0,
            contentId,
            false,
        ),
    )
}
