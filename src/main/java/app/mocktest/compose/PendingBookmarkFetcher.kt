/*
 * Fetches a test status for the given bookmark id through the view model's status fetcher
 * repository.
 */
package app.mocktest.compose

import app.mocktest.repository.FixedMockTestRepositoryImpl
import com.caldanix.android.fixedmocktestseries.ui.FixedMockTestViewModel

class PendingBookmarkFetcher(
    private val viewModel: FixedMockTestViewModel,
    private val bookmarkId: Int
) {
    /**
     * The cast throws ClassCastException unless the repo is a FixedMockTestRepositoryImpl.
     */
    suspend fun fetch() =
        (viewModel.fixedMockTestStatusFetcher.repo as FixedMockTestRepositoryImpl).getTestStatus(
            bookmarkId
        )
}
