/*
 * Sets the view model's isLoading flag to true on each call, ignoring the FlowCollector argument.
 */
package app.mocktest.compose

import app.flow.FlowCollector
import com.caldanix.android.fixedmocktestseries.ui.FixedMockTestViewModel

class SetFlagTrueLambda(
    private val viewModel: FixedMockTestViewModel
) {
    suspend operator fun invoke(it: FlowCollector<*>) {
        viewModel.isLoading.value = true
    }
}
