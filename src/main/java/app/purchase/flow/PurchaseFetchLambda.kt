/*
 * Loads purchase history for one course through the view model's repository, cast to
 * LibraryRepositoryImpl; any other implementation makes the cast throw.
 */
package app.purchase.flow

import com.caldanix.android.purchase.ui.PurchaseActivityViewModel
import app.sync.library.LibraryRepositoryImpl

class PurchaseFetchLambda(
    private val viewModel: PurchaseActivityViewModel, private val courseId: Int
) {
    suspend operator fun invoke() =
        (viewModel.paginateHistory.repository as LibraryRepositoryImpl).paginateHistory(courseId)
}
