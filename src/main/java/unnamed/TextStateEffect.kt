/*
 * A DisposableEffect body that focuses a text field and, for a new entry, pre-fills it with the
 * label plus a space in red 20sp text. When isEditing is true, only focus is requested and the
 * existing text is left as it is. It returns NoOpDisposable as its disposal result.
 */
package unnamed

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp

internal class TextStateEffect(
    private val sourceState: MutableState<FocusRequester>,
    private val textState: MutableState<TextFieldValue>,
    private val label: String,
    private val isEditing: Boolean,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // Focus is requested on every run, whether or not the text is replaced.
        sourceState.value.requestFocus()
        if (!isEditing) {
            val annotatedString =
                buildAnnotatedString {
                    withStyle(style = SpanStyle(color = Color.Red, fontSize = 20.sp)) {
                        append("$label ")
                    }
                }
            // The selection collapses at the end of the text: label "Re" becomes "Re " of length 3
            // and TextRange(3), so typing continues after the space.
            val length = annotatedString.text.length
            textState.value = TextFieldValue(annotatedString, selection = TextRange(length))
        }
        return NoOpDisposable()
    }
}
