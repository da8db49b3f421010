/*
 * Requests page 1 from the view model's fetcher repository with -1 as the index argument and
 * returns that suspending call's result; the cast throws if the repository is another type.
 */
package app.mocktest.compose

import app.mocktest.repository.FixedMockTestRepositoryImpl
import com.caldanix.android.fixedmocktestseries.domain.model.PageCount
import com.caldanix.android.fixedmocktestseries.ui.FixedMockTestViewModel

class LoadFirstPageLambda(
    private val viewModel: FixedMockTestViewModel
) {
    suspend operator fun invoke() =
        (viewModel.fixedMockTestListFetcher.repo as FixedMockTestRepositoryImpl).getFixedMockTest(
            PageCount(1), -1
        )
}
