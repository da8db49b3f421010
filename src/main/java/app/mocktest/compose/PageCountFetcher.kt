/*
 * Fetches one page of mock tests through the view model's list fetcher repository, using the given
 * page count and index.
 */
package app.mocktest.compose

import app.mocktest.repository.FixedMockTestRepositoryImpl
import com.caldanix.android.fixedmocktestseries.domain.model.PageCount
import com.caldanix.android.fixedmocktestseries.ui.FixedMockTestViewModel

class PageCountFetcher(
    private val viewModel: FixedMockTestViewModel,
    private val pageCount: PageCount,
    private val pageIndex: Int
) {
    /**
     * The repo must be a FixedMockTestRepositoryImpl, or the cast throws ClassCastException.
     */
    suspend fun fetch() =
        (viewModel.fixedMockTestListFetcher.repo as FixedMockTestRepositoryImpl).getFixedMockTest(
            pageCount,
            pageIndex
        )
}
