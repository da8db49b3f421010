/*
 * Error callback that ignores both the collector and the throwable and only sets this course's
 * entry in requestStates to true.
 */
package app.purchase.flow

import com.caldanix.android.purchase.ui.PurchaseActivityViewModel
import kotlinx.coroutines.flow.FlowCollector

class PurchaseErrorLambda(
    private val viewModel: PurchaseActivityViewModel, private val courseId: Int
) {
    suspend operator fun invoke(
        flowCollector: FlowCollector<*>, throwable: Throwable?
    ) {
        viewModel.requestStates[courseId] = true
    }
}
