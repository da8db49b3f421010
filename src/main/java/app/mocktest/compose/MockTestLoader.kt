package app.mocktest.compose

import androidx.lifecycle.viewModelScope
import app.core.Resource
import app.mocktest.model.FixedMockTestResponse
import com.caldanix.android.fixedmocktestseries.ui.FixedMockTestViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MockTestLoader(
    private val context: Flow<Resource<FixedMockTestResponse>>,
    private val viewModel: FixedMockTestViewModel
) {
    private var loadingTimer: Job? = null

    suspend fun load() {
        // collectLatest cancels this block when a newer result arrives. The timer below runs
        // in viewModelScope, so it is held in loadingTimer and cancelled on every emission.
        context.collectLatest { result ->
            when (result.status) {
                Resource.Status.SUCCESS -> {
                    // SUCCESS with null data leaves resultState and selectedItems unchanged.
                    result.data?.let {
                        viewModel.resultState.value = Resource.success(it.beans)
                        // Clear first so selectedItems holds only the latest beans.
                        viewModel.selectedItems.clear()
                        viewModel.selectedItems.addAll(it.beans)
                    }
                }

                Resource.Status.LOADING -> {
                    viewModel.resultState.value = Resource.loading()
                }
                Resource.Status.INTERNET ->{
                    viewModel.resultState.value = Resource.internet()

                }

                else -> viewModel.resultState.value = Resource.errorWithModel()
            }
            // While loading, clear the loading flag after ten seconds; otherwise clear it now.
            loadingTimer?.cancel()
            if (result.status == Resource.Status.LOADING) {
                loadingTimer = viewModel.viewModelScope.launch {
                    delay(10000)
                    viewModel.isLoading.value = false
                }
            } else {
                viewModel.isLoading.value = false
            }
        }
    }
}
