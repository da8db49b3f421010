/*
 * Thin adapter over the activity's EditableAddressField that takes the same inputs under other
 * names: value, onValueChange and placeholder become currentText, onTextChange and hintText.
 */
package app.profile2

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import com.caldanix.android.profilerevamp.ui.ProfileRevampActivity
import com.caldanix.android.profilerevamp.ui.ProfileViewModel

@Composable
fun ProfileEditField(
    activity: ProfileRevampActivity,
    label: String,
    keyboardOptions: KeyboardOptions,
    maxLength: Int?,
    isMultiLine: Boolean,
    enabled: Boolean,
    value: String,
    onValueChange: (String) -> Unit,
    isEmailField: Boolean,
    isPhoneField: Boolean,
    isEditing: Boolean,
    onEditModeChange: ((Boolean) -> Unit)?,
    editText: String?,
    focusRequester: FocusRequester,
    fieldType: AttributeType,
    placeholder: String,
    viewModel: ProfileViewModel?
) {
    // Every argument is forwarded unchanged, including nulls for maxLength, onEditModeChange,
    // editText and viewModel, so their handling is decided by EditableAddressField alone.
    activity.EditableAddressField(
        label = label,
        keyboardOptions = keyboardOptions,
        maxLength = maxLength,
        isMultiLine = isMultiLine,
        enabled = enabled,
        currentText = value,
        onTextChange = onValueChange,
        isEmailField = isEmailField,
        isPhoneField = isPhoneField,
        isEditing = isEditing,
        onEditModeChange = onEditModeChange,
        editText = editText,
        focusRequester = focusRequester,
        fieldType = fieldType,
        hintText = placeholder,
        viewModel = viewModel
    )
}
