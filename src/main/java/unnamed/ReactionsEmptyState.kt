/*
 * Shows the empty state of a reactions list: a semibold "No Reactions" heading with a smaller,
 * lighter prompt below it. Both lines sit left-aligned at the top of a full-width column. It takes
 * no parameters and holds no state, so it draws the same way on every call. Each line has its own
 * test tag, from NoReactionSemantics and NoReactionDescriptionSemantics.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.appFontFamily

@Composable
internal fun ReactionsEmptyState() {
    // fillMaxWidth(1f) takes the full width, and Alignment.Start keeps both lines flush left,
    // unlike the centered comment prompt.
    Column(
        modifier =
            Modifier
                .fillMaxWidth(1f)
                .padding(top = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = "No Reactions",
            modifier =
                Modifier.semantics(properties = NoReactionSemantics),
            lineHeight = 18.sp,
            style =
                LocalTextStyle.current.merge(
                    SpanStyle(
                        color = Color(0xFF373737),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = appFontFamily,
                    ),
                ),
        )

        // 0xCC585C60 is the comment prompt's grey with alpha 0xCC (204/255, about 80% opaque); the
        // 4dp top padding separates it from the heading.
        Text(
            text = "Be the first person to like",
            modifier =
                Modifier
                    .padding(top = 4.dp)
                    .semantics(properties = NoReactionDescriptionSemantics),
            lineHeight = 15.sp,
            style =
                LocalTextStyle.current.merge(
                    SpanStyle(
                        color = Color(0xCC585C60),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = appFontFamily,
                    ),
                ),
        )
    }
}
