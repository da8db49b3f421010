/*
 * Turns a stream of Resource values into dialog state. FeedbackStateCollector runs as a launched
 * coroutine and passes its flow with a FeedbackStateHandler to l8_2.w. The handler sets
 * loadingState from whether the status is LOADING, then branches on the status ordinal to mark the
 * dialog Submitted or show the Resource message.
 */
package app.solralix

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.android.gms.internal.measurement.l8_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import app.core.Resource
import app.core.Resource.Status
import utils.MessageUtils

class FeedbackStateCollector(
    private val stateFlow: Flow<Resource<*>>,
    private val context: Context,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<SolraLixDialog.FeedbackState>
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val stateHandler = FeedbackStateHandler(
            context, loadingState, errorState
        )

        l8_2.w(stateFlow, stateHandler)
    }

    class FeedbackStateHandler(
        private val context: Context,
        private val loadingState: MutableState<Boolean>,
        private val errorState: MutableState<SolraLixDialog.FeedbackState>
    ) : suspend (Resource<*>) -> Unit {

        override suspend fun invoke(state: Resource<*>) {
            val isLoading = state.status == Status.LOADING
            // Any status other than LOADING clears the loading flag before the branch below runs.
            loadingState.value = isLoading

            // Ordinal 0 marks the feedback as submitted; ordinals 1 and 4 carry a message to show
            when (state.status.ordinal) {
                0 -> errorState.value = SolraLixDialog.FeedbackState.Submitted
                1, 4 -> MessageUtils.showMessage(context, state.message)
                else -> {}
            }
        }
    }
}
