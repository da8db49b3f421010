/*
 * Draws the empty-comments prompt: a centered column with an illustration, a grey "Be the first to
 * comment" line and an outlined "Comment" button. Its only behavior is the click callback, which
 * defaults to NoOpAction, so a caller with no handler gets an inert button. The text and the
 * button carry test tags from NoCommentSemantics and CommentButtonSemantics.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.caldanix.android.R
import theme.appFontFamily

/**
 * onClick is passed unchanged to the button; the default is a singleton object, so every call
 * without an argument shares one instance.
 */
@Composable
internal fun CommentPrompt(
    onClick: () -> Unit = NoOpAction,
) {
    // Only the top and the sides are padded, so any spacing below the button is left to the parent
    // layout.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 12.dp, end = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_group_no_comment),
            contentDescription = "thumbsUp",
        )

        // Merging into LocalTextStyle keeps the ambient style's other settings while overriding
        // color, size, weight and font family; lineHeight is set separately.
        Text(
            text = "Be the first to comment",
            modifier =
                Modifier
                    .padding(top = 8.dp, bottom = 12.dp)
                    .semantics(properties = NoCommentSemantics),
            lineHeight = 18.sp,
            style =
                LocalTextStyle.current.merge(
                    SpanStyle(
                        color = Color(0xFF585C60),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = appFontFamily,
                    ),
                ),
        )

        // The border and the label share colorBlueBg, while outlinedButtonColors replaces the fill
        // with light grey.
        OutlinedButton(
            onClick = onClick,
            modifier =
                Modifier
                    .semantics(properties = CommentButtonSemantics),
            shape = RoundedCornerShape(6.dp),
            border =
                BorderStroke(
                    width = 1.dp,
                    color = colorResource(id = R.color.colorBlueBg),
                ),
            colors =
                ButtonDefaults.outlinedButtonColors(
                    backgroundColor = Color.LightGray,
                ),
        ) {
            Text(
                text = "Comment",
                color = colorResource(id = R.color.colorBlueBg),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = appFontFamily,
                lineHeight = 18.sp,
            )
        }
    }
}
