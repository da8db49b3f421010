/*
 * Suspends while collecting the view model's snackbarStateFlow, handing every emitted value to a
 * PinCodeResultCollector bound to the same activity and view model, until the flow ends or the
 * coroutine is cancelled.
 */
package app.profile2

import com.caldanix.android.profilerevamp.ui.ProfileRevampActivity
import com.caldanix.android.profilerevamp.ui.ProfileViewModel
import kotlinx.coroutines.CoroutineScope

class PinCodeFetchCoroutine(
    private val viewModel: ProfileViewModel,
    private val activity: ProfileRevampActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.snackbarStateFlow.collect(PinCodeResultCollector(activity, viewModel))
    }
}
