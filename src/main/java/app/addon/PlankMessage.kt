/*
 * Shows a message on a rounded yellow gradient panel, in one of two layouts chosen by a flag. The
 * flagged layout puts the text in a full-width row with a translucent green border, while the
 * other draws the gradient directly behind a full-width text. Both layouts tag the text with the
 * same string resource.
 */
package app.addon

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.theme.lightYellow
import app.theme.lightYellowTwo
import app.theme.mediumYellow
import app.util.shapedBorder
import tags.resourceTag as withTag
import com.caldanix.android.R

@Composable
fun PlankMessage(
    text: AnnotatedString,
    shouldCramDraw: Boolean,
    modifier: Modifier = Modifier
) {
    // The brush is remembered, so it is built once per call site rather than on each
    // recomposition. Its end at an infinite offset stretches the gradient across the whole drawn
    // area.
    val subGradientBrush = remember {
        Brush.linearGradient(
            colors = listOf(lightYellow, mediumYellow, lightYellowTwo),
            start = Offset.Zero,
            end = Offset.Infinite,
        )
    }
    // When true, the caller's modifier is chained after the row's border; otherwise it is chained
    // after the text's background.
    if (shouldCramDraw) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(brush = subGradientBrush)
                .shapedBorder(
                    1,
                    colorResource(R.color.plank_dark_green).copy(alpha = 0.4f),
                    RoundedCornerShape(8.dp),
                    4.dp,
                    4.dp
                )
                .then(modifier),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text all width the row has left.
            Text(
                text = text,
                modifier = Modifier.weight(1f).withTag(R.string.t_plank_message),
                color = Color.Black
            )
        }
    } else {
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth()
                .background(brush = subGradientBrush, shape = RoundedCornerShape(8.dp))
                .withTag(R.string.t_plank_message)
                .then(modifier),
            color = Color.Black
        )
    }
}
