/*
 * When the Boolean from viewModel.joinState is true, sends a "Joined" message. It then wraps a
 * SessionRequestLambda in a ContentFlow, passes it with AppDispatchers.background to l8_2.B, and
 * combines the result with PageErrorLambda(3, null). The chain is bound to viewLifecycleOwner with
 * an empty observer. A false value does nothing.
 */
package app.chat.handlers

import androidx.lifecycle.l1_2
import androidx.lifecycle.q_2
import app.chat.PageErrorLambda
import app.chat.SessionRequestLambda
import app.coroutines.AppDispatchers
import app.flow.CombinedFlow
import app.flow.ContentFlow
import com.google.android.gms.internal.measurement.l8_2

class PinMessageStateCollector(private val owner: ChatFragment) {
    suspend fun collectState() {
        l8_2.w(owner.viewModel.joinState) { isJoined ->
            if (isJoined) {
                owner.viewModel.sendMessage("Joined")
                val viewModel = owner.viewModel
                val requestFlow = l8_2.B(ContentFlow(SessionRequestLambda(viewModel, null)), AppDispatchers.background)
                q_2.b(l8_2.q(CombinedFlow(requestFlow, PageErrorLambda(3, null)), -1), l1_2.a(viewModel).a)
                    .e(owner.viewLifecycleOwner, ChatFragment.LambdaObserver { })
            }
        }
    }
}
