/*
 * Applies mock-test responses to the view model: a success publishes its beans and replaces
 * selectedItems, and any non-loading status clears isLoading.
 */
package app.mocktest.compose

import app.core.Resource
import app.mocktest.model.FixedMockTestResponse
import com.caldanix.android.fixedmocktestseries.ui.FixedMockTestViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class TestStateApplier(
    private val context: Flow<Resource<FixedMockTestResponse>>,
    private val viewModel: FixedMockTestViewModel
) {
    suspend fun apply() {
        context.collectLatest { result ->
            when (result.status) {
                Resource.Status.SUCCESS -> {
                    result.data?.let {
                        viewModel.resultState.value = Resource.success(it.beans)
                        // Clearing first keeps selectedItems equal to the latest beans instead of
                        // accumulating earlier results.
                        viewModel.selectedItems.clear()
                        viewModel.selectedItems.addAll(it.beans)
                    }
                    // Runs even when data is null, so a success without data still ends loading.
                    viewModel.isLoading.value = false
                }
                // Loading changes nothing here, so isLoading keeps whatever value it already has.
                Resource.Status.LOADING -> Unit
                else -> viewModel.isLoading.value = false
            }
        }
    }
}
