/*
 * Applies the requested-focus state to the comment field by writing a new TextFieldValue into the
 * shared state. It must run after the FocusRequester is attached to the field.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

// Focuses the field and puts the cursor after the mentioned name, or clears the field when disabled.
fun TextStateEffect(focusRequester: MutableState<FocusRequester>, textFieldValueState: MutableState<TextFieldValue>, name: String, isEnabled: Boolean) {
    if (isEnabled) {
        focusRequester.value.requestFocus()

                // Text that already starts with the mention is kept, and only the cursor moves.
                // For example, "@AnnLee hi" with name "@AnnLee" puts the cursor at index 7.
                if (textFieldValueState.value.text.startsWith(name)){
                    textFieldValueState.value = TextFieldValue(
                        text = textFieldValueState.value.text,
                        selection = TextRange(name.length)
                    )
                }else{
                    textFieldValueState.value = TextFieldValue(text = name,
                        selection = TextRange(name.length))
                }

            }else{
                // When the field is disabled, any existing text is erased.
                textFieldValueState.value = TextFieldValue("")
            }
        }
