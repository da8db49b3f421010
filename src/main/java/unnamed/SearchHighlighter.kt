/*
 * Acts as a text field change handler that rebuilds the field's value with the search query
 * highlighted. Then it stores the result in two states: the styled field value and its plain text.
 * Edits longer than 500 characters are not written back, so neither state changes for them.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.unit.sp
import kotlin.ranges.coerceAtLeast

class SearchHighlighter(
    private val textFieldState: MutableState<TextFieldValue>,
    private val textState: MutableState<String>,
    private val searchQuery: String,
    private val ignoreCase: Boolean,
) : (TextFieldValue) -> Unit {

    override fun invoke(value: TextFieldValue) {
        val text = value.annotatedString
        val length = text.length
        // Text of exactly 500 characters still counts as short enough to process.
        val isLessThan500Length = length <= 500
        if (isLessThan500Length) {
            // A highlight is applied only when ignoreCase is false and the text holds an exact,
            // case-sensitive match.
            val containsSearchQuery =
                !ignoreCase && text.text.contains(searchQuery)
            // The builder starts from the plain text, so any styles already on the incoming value
            // are dropped.
            val builder = AnnotatedString.Builder()
            builder.append(text.text)
            if (containsSearchQuery) {
                // Only the first match is styled. For example, with text "ab cat cat" and query
                // "cat", the index is 3 and the style spans 3 to 6.
                val index = text.text.indexOf(searchQuery)
                val indexPlusQueryLength = index + searchQuery.length
                builder.addStyle(
                    style = SpanStyle(color = Color.LightGray, fontSize = 13.sp),
                    start = index,
                    end = indexPlusQueryLength
                )
            }
            val annotatedString = builder.toAnnotatedString()
            val cursorPosition = if (containsSearchQuery) {
                val queryLength = searchQuery.length
                text.text.length.coerceAtLeast(queryLength + 1)
            } else {
                text.text.length
            }
            // The selection is collapsed to a single cursor offset, so any range the user had
            // selected is replaced.
            textFieldState.value =
                TextFieldValue(
                    annotatedString = annotatedString,
                    selection = TextRange(cursorPosition)
                )
            // Written after the field state, so the plain-text state always mirrors the value just
            // stored.
            textState.value = textFieldState.value.annotatedString.text
        }
    }
}
