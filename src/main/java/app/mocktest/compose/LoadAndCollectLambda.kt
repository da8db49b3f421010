/*
 * Feeds loaded mock-test pages into Compose state. invoke passes the scope and a
 * DistinctPagesCollector's invoke to l8_2.w, and the collector handles each Resource it receives.
 * On a success, the beans are appended to the view model's selectedItems, so that list grows
 * across calls. pagesState is then rebuilt from the whole list with duplicates removed, and other
 * statuses leave both untouched.
 */
package app.mocktest.compose

import app.core.Resource
import app.core.Resource.Status as ResourceStatus
import app.flow.CoroutineContext2
import app.mocktest.model.FixedMockTestItem
import app.mocktest.model.FixedMockTestListApiResponse
import androidx.compose.runtime.MutableState
import com.google.android.gms.internal.measurement.l8_2
import com.caldanix.android.fixedmocktestseries.ui.FixedMockTestViewModel

class LoadAndCollectLambda(
    private val scope: CoroutineContext2,
    private val viewModel: FixedMockTestViewModel,
    private val pagesState: MutableState<List<FixedMockTestItem>>
) {

    suspend operator fun invoke() {

        l8_2.w(scope, DistinctPagesCollector(scope, viewModel, pagesState)::invoke)
    }

    class DistinctPagesCollector(
        private val scope: CoroutineContext2,
        private val viewModel: FixedMockTestViewModel,
        private val pagesState: MutableState<List<FixedMockTestItem>>
    ) {
        suspend operator fun invoke(state: Resource<*>) {
            when (state.status) {
                ResourceStatus.SUCCESS -> {
                    // Null data appends nothing but still republishes pagesState; e.g. stored
                    // [A(m1), B(m2)] plus beans [C(m1), D(m3)] keeps four items and publishes [A,
                    // B, D].
                    viewModel.selectedItems.addAll(
                        (state.data as FixedMockTestListApiResponse?)?.beans ?: emptyList()
                    )

                    // Keep only the first item for each mappingId
                    pagesState.value =
                        viewModel.selectedItems
                            .distinctBy { it.mappingId }
                }
                else -> {}
            }
        }
    }
}
