/*
 * Emits the bell status fetched through the view model's repo, or false when that fetch throws any
 * Exception.
 */
package app.mylibrary.ui

import com.caldanix.android.mylibrary.ui.MyLibraryViewModel
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any>.safeEmit(viewModel: MyLibraryViewModel) {
    try {
        emit(viewModel.syncNotificationFetchStatus.repo.fetchBellStatus())
    } catch (e: Exception) {
        emit(false)
    }
}
