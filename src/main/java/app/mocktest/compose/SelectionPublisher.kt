/*
 * Copies every emission of the flow into the view model's submissionState, whatever its status,
 * and suspends until the flow completes.
 */
package app.mocktest.compose

import app.core.Resource
import com.caldanix.android.fixedmocktestseries.ui.FixedMockTestViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class SelectionPublisher(
    private val context: Flow<Resource<*>>,
    private val viewModel: FixedMockTestViewModel
) {
    suspend fun publish() {
        context.collectLatest { result ->
            viewModel.submissionState.value = result
        }
    }
}
