/*
 * Callback that replaces the FeedbackState held in viewState with the one it receives.
 */
package app.solralix

import androidx.compose.runtime.MutableState

class SetViewStateCallback(
    private val viewState: MutableState<SolraLixDialog.FeedbackState>,
) : (SolraLixDialog.FeedbackState) -> Unit {
    override fun invoke(view: SolraLixDialog.FeedbackState) {
        viewState.value = view
    }
}
