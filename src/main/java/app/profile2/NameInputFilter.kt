/*
 * Filters text-field input: only the filtered text reaches onValueChange, while textState takes
 * each new value as given.
 */
package app.profile2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Handles a text change by keeping only letters and whitespace.
 */
class NameInputFilter(
    private val maxLength: Int?,
    private val onValueChange: (String) -> Unit,
    private val textState: MutableState<TextFieldValue>,
    private val clearFocus: Boolean,
    private val requestFocus: (Boolean) -> Unit
) : (TextFieldValue) -> Unit {

    override fun invoke(newText: TextFieldValue) {

        val text = newText.text

        // Keep only letters and whitespace
        val filteredText = text.filter { char ->
            char.isLetter() || char.isWhitespace()
        }

        // A null maxLength means no limit; with maxLength 5, "Ann B!" filters to "Ann B" and
        // passes, but six filtered characters would be dropped.
        if (maxLength == null || maxLength >= filteredText.length) {
            onValueChange(filteredText)
        }

        textState.value = newText

        if (filteredText.isNotEmpty() && clearFocus) {
            requestFocus(false)
        }
    }
}
