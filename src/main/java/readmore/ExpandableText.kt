package readmore

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

/**
 * Text cut to [maxLines] while not [expanded]; a cut text ends in "… " and [readMoreText] in
 * [readMoreStyle]. Expanded, the whole text shows.
 */
@Composable
fun ExpandableText(
    text: String,
    expanded: Boolean,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    readMoreText: String,
    maxLines: Int,
    readMoreStyle: SpanStyle
) {
    // Where the last visible line ends in the collapsed layout, once the text is found to overflow.
    var visibleEnd by remember(text, maxLines) { mutableStateOf(-1) }
    Text(
        text = buildAnnotatedString {
            if (!expanded && visibleEnd >= 0) {
                append(text.substring(0, maxOf(0, visibleEnd - readMoreText.length - 2)).trimEnd())
                append("… ")
                withStyle(readMoreStyle) { append(readMoreText) }
            } else {
                append(text)
            }
        },
        modifier = modifier,
        style = style,
        maxLines = if (expanded) Int.MAX_VALUE else maxLines,
        onTextLayout = { layout ->
            if (!expanded && visibleEnd < 0 && layout.hasVisualOverflow) {
                visibleEnd = layout.getLineEnd(maxLines - 1, visibleEnd = true)
            }
        }
    )
}
