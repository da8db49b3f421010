/*
 * Fetches one page through the view model's fetcher repository, passing the constructor's
 * pageCount and pageIndex unchanged; the repository must be a FixedMockTestRepositoryImpl, or the
 * cast throws ClassCastException.
 */
package app.mocktest.compose

import app.mocktest.repository.FixedMockTestRepositoryImpl
import com.caldanix.android.fixedmocktestseries.domain.model.PageCount
import com.caldanix.android.fixedmocktestseries.ui.FixedMockTestViewModel

class LoadPageLambda(
    private val viewModel: FixedMockTestViewModel,
    private val pageCount: PageCount,
    private val pageIndex: Int
) {

    suspend operator fun invoke() =
        (viewModel.fixedMockTestListFetcher.repo as FixedMockTestRepositoryImpl).getFixedMockTest(
            pageCount,
            pageIndex
        )
}
