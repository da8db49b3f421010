/*
 * Suspend lambda that hands its flow of dialog states to l8_2.w. The callback it passes writes
 * each emitted state into the view model's state value.
 */
package app.solralix

import app.coroutines.CoroutineScope
import app.flow.Flow
import app.state.SolraLixDialogState
import com.google.android.gms.internal.measurement.l8_2
import com.caldanix.android.videoplayer.feedback.ui.SolraLixDialogViewModel

class CollectStateCoroutine(
    private val flow: Flow<SolraLixDialogState>,
    private val viewModel: SolraLixDialogViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        l8_2.w(flow) { viewModel.state.value = it }
    }
}
