package com.caldanix.android.fixedmocktestseries.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.caldanix.android.fixedmocktestseries.domain.model.PageCount
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import pagefetch.PageFetchFlowBlock
import pagefetch.PageResultCollector
import testentry.TestEntry

class StartPageFetchLambda(
    val viewModel: FixedMockTestViewModel,
    val item: TestEntry,
    val messageState: MutableState<String>,
) : (Int) -> Unit {
    private var job: Job? = null

    /**
     * Each call builds its own count, handler and flow and launches a new collection; the previous
     * collection, if any, is cancelled first so only the latest one updates the message.
     */
    override fun invoke(startPage: Int) {
        val count = PageCount(1)
        val callback = TextChangeHandler(item, messageState)
        val pageFlow = flow(PageFetchFlowBlock(viewModel, count, startPage, null))
        val scope = viewModel.viewModelScope
        // Collects the page flow in the view model's scope and hands results to the callback.
        job?.cancel()
        job = scope.launch(scope.coroutineContext, block = PageResultCollector(null, callback, pageFlow))
    }
}
