/*
 * Turns a stream of profile events into UI effects: the keyboard is shown or hidden, calls go to
 * the held loading object, and focus moves to one of five fields picked by the event's target.
 * invoke returns only when the flow completes or the coroutine is cancelled.
 */
package app.profile2

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.util.dispatch.ProfileEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects profile events and applies them to the keyboard, focus handling and field focus requesters.
 */
class ProfileEffectCollector(
    private val events: Flow<ProfileEvent>,
    private val callbacks: SoftwareKeyboardController?,
    private val loadingState: g2.j_2,
    private val onFirst: FocusRequester,
    private val onSecond: FocusRequester,
    private val onThird: FocusRequester,
    private val onFourth: FocusRequester,
    private val onFifth: FocusRequester
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        // Events are handled one at a time, in the order the flow emits them.
        events.collect(object : FlowCollector<ProfileEvent> {

            override suspend fun emit(value: ProfileEvent) {
                when (value) {

                    is ProfileEvent.SheetToggled -> {
                        if (value.show) {
                            // With a null keyboard controller, sheet toggles have no effect on the
                            // keyboard.
                            callbacks?.show()
                        } else {
                            callbacks?.hide()
                        }
                    }

                    is ProfileEvent.HideLoading -> loadingState.n(false)

                    is ProfileEvent.ButtonClicked -> when (value.target.ordinal) {
                        // The target's ordinal picks the requester: ordinal 0 focuses onFirst, 3
                        // focuses onFourth, and any ordinal above 4 matches no branch and does
                        // nothing.
                        0 -> onFirst.requestFocus()
                        1 -> onSecond.requestFocus()
                        2 -> onThird.requestFocus()
                        3 -> onFourth.requestFocus()
                        4 -> onFifth.requestFocus()
                    }

                    is ProfileEvent.ResetEvent -> {
                        loadingState.f(0)
                    }
                }
            }
        })
    }
}
