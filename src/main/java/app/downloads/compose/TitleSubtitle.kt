/*
 * Draws a white card row with a bold one-line title, a lighter subtitle below it and a tinted
 * arrow icon on the right. The text column takes whatever width the 24dp icon leaves.
 */
package app.downloads.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.appFontFamily
import com.caldanix.android.R

/**
 * Takes only the two strings; colours, sizes and shape are fixed here, and no click handler or
 * modifier parameter is exposed.
 */
@Composable
fun TitleSubtitle(title: String, subTitle: String) {
    // The background and border come before the 12dp padding, so the padding sits inside the 8dp
    // rounded border and both use the same shape.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White, RoundedCornerShape(8.dp))
            .border(1.dp, Color.Black.copy(alpha = 0.2f), RoundedCornerShape(8.dp))
            .padding(12.dp)
    ) {
        // Weight 1f gives this column all the width the icon doesn't take, and the 10dp end
        // padding keeps the text clear of the arrow.
        Column(modifier = Modifier.weight(1f).padding(end = 10.dp)) {
            // A long title is cut to one line with an ellipsis instead of making the row taller.
            Text(
                text = title,
                color = colorResource(id = R.color.black),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = appFontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.fillMaxWidth()
            )
            // The subtitle has no line limit, so a long value wraps and wrapContentHeight lets the
            // row grow to fit.
            Text(
                text = subTitle,
                color = colorResource(id = R.color.black).copy(alpha = 0.4f),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = appFontFamily,
                modifier = Modifier
                    .padding(top = 4.dp)
            )
        }
        // The SrcIn tint replaces the drawable's own colours with colorBlueBg but keeps its shape.
        Image(
            painter = painterResource(id = R.drawable.ic_arrow),
            contentDescription = stringResource(id = R.string.ic_rotate_right_24),
            colorFilter = ColorFilter.tint(colorResource(id = R.color.colorBlueBg), BlendMode.SrcIn),
            modifier = Modifier.size(24.dp)
        )
    }
}
