/*
 * Draws a full-width header row: a 24dp arrow icon on a white, rounded, faintly bordered square
 * tinted with colorBlueBg, then a column holding a one-line semibold title over a dimmer subtitle.
 * The caller's modifier is chained through then after the row's own fillMaxWidth,
 * wrapContentHeight and contentListLabel, so it adds to them rather than replacing them. The row,
 * the icon and both texts are each tagged with their own string resource through contentListLabel.
 */
package app.downloads.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.caldanix.android.R
import common.contentListLabel
import modifiers.iconStyle
import theme.appFontFamily

/**
 * A header composable that displays an arrow icon next to a title and a subtitle.
 *
 * @param title The main heading text to display (e.g., folder name)
 * @param subTitle The secondary descriptive text shown below the title
 * @param modifier The modifier to apply to the root container. Defaults to [Modifier].
 */
@Composable
fun folderHeader(
    title: String,
    subTitle: String,
    modifier: Modifier = Modifier,
) {
    // Root row container
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .contentListLabel(R.string.r_folder_header)
            .then(modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Modifier order matters here: size fixes the box at 24dp, background fills it with the
        // rounded white shape, and border is drawn after that fill, on top of it.
        Image(
            painter = painterResource(R.drawable.ic_arrow),
            contentDescription = stringResource(R.string.ic_rotate_right_24),
            modifier = Modifier
                .size(24.dp)
                .background(Color.White, RoundedCornerShape(4.dp))
                .border(1.dp, Color.Black.copy(alpha = 0.2f), RoundedCornerShape(4.dp))
                .iconStyle()
                .contentListLabel(R.string.iv_folder_header_back),
            colorFilter = ColorFilter.tint(colorResource(R.color.colorBlueBg)),
        )

        // weight(1f) gives the column all the row width left after the icon and the 12dp start
        // gap, and that width is where the title's ellipsis falls.
        Column(
            modifier = Modifier
                .padding(start = 12.dp)
                .weight(1f)
                .wrapContentHeight(),
        ) {
            // A long folder name stays on one line and is cut with an ellipsis at the column's
            // edge.
            Text(
                text = title,
                modifier = Modifier.contentListLabel(R.string.tv_folder_header_title),
                color = colorResource(R.color.black),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = appFontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // With no maxLines the subtitle can wrap onto several lines; its color is the black
            // resource at 40% alpha, so it is dimmer than the title.
            Text(
                text = subTitle,
                modifier = Modifier
                    .padding(top = 4.dp)
                    .contentListLabel(R.string.tv_folder_header_subtitle),
                color = colorResource(R.color.black).copy(alpha = 0.4f),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = appFontFamily,
            )
        }
    }
}
