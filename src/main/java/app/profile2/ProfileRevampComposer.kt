/*
 * Stores every argument for one editable profile field and, when invoked during composition,
 * passes them unchanged to the activity's EditableProfileField. Each invocation reuses the same
 * stored values, so showing different values needs a new instance.
 */
package app.profile2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue
import com.caldanix.android.profilerevamp.ui.ProfileRevampActivity
import com.caldanix.android.profilerevamp.ui.ProfileViewModel

/**
 * Shows an editable profile field of the activity with the captured values.
 */
class ProfileRevampComposer(
    private val activity: ProfileRevampActivity,
    private val title: String,
    private val config: i1.x0_2,
    private val limit: Int?,
    private val isEditable: Boolean,
    private val isCustomIcon: Boolean,
    private val onValueChange: (String) -> Unit,
    private val isSecure: Boolean,
    private val isKeyboardNumber: Boolean,
    private val isEditing: Boolean,
    private val onEditChange: (Boolean) -> Unit,
    private val password: String,
    private val onFocus: FocusRequester,
    private val focusState: FieldKey?,
    private val value: String,
    private val viewModel: ProfileViewModel,
    private val textState: MutableState<TextFieldValue>
) {

    @Composable
    operator fun invoke() {

        // Arguments go by position, so their order must match EditableProfileField's parameters;
        // swapping two of the same type, such as two Boolean flags or two Strings, would still
        // compile.
        activity.EditableProfileField(
            title,
            config,
            limit,
            isEditable,
            isCustomIcon,
            onValueChange,
            isSecure,
            isKeyboardNumber,
            isEditing,
            onEditChange,
            password,
            onFocus,
            focusState,
            value,
            viewModel,
            textState
        )
    }
}
