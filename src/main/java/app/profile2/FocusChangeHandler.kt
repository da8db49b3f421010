/*
 * Callback for a profile field's focus changes; it reads whether the field is focused into a local
 * value and writes nothing to the view model.
 */
package app.profile2

import androidx.compose.ui.focus.FocusState
import com.caldanix.android.profilerevamp.ui.ProfileViewModel

class FocusChangeHandler(private val viewModel: ProfileViewModel, private val key: AttributeType) : Function1<FocusState, Unit> {
    override fun invoke(focusState: FocusState) {
        val focusedNow = focusState.isFocused
    }
}
