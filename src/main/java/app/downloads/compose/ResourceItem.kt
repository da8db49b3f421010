package app.downloads.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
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
import tags.resourceTag
import app.ui.components.DashedLine
import app.util.compat.empty
import theme.appFontFamily

/**
 * A resource list item.
 *
 * Renders a card with:
 * - A title row with the resource title and either a delete button (isDelete = true)
 *   or the resource icon (isDelete = false)
 * - A dashed divider
 * - An action row with a "View" label and an arrow icon
 *
 * The card is clickable only when isDelete is false.
 *
 * @param isDelete Controls whether the delete button is shown instead of the resource icon
 * @param title Resource title/name
 * @param iconRes Drawable resource ID for the resource icon (shown when isDelete = false)
 * @param onDelete Callback for the delete button (shown when isDelete = true)
 * @param onView Callback for a tap on the card (enabled when isDelete = false)
 */
@Composable
fun resourceItem(
    isDelete: Boolean,
    title: String,
    @DrawableRes iconRes: Int,
    onDelete: () -> Unit = {},
    onView: () -> Unit = {},
) {
    // Modifier order matters here. The outer padding comes before the shadow and background, so it
    // leaves a gap outside the card. The 12dp padding comes after clickable, so the tap area
    // covers the whole card, padding included. Card taps are disabled while isDelete is true, so
    // in that mode only the delete icon reacts.
    Column(
        modifier = Modifier
            .padding(top = 3.dp, bottom = 5.dp)
            .fillMaxWidth()
            .shadow(elevation = 15.dp, spotColor = Color.Black.copy(alpha = 0.2f))
            .background(Color.White, RoundedCornerShape(8.dp))
            .clickable(enabled = !isDelete) { onView() }
            .padding(horizontal = 12.dp)
            .padding(top = 12.dp, bottom = 12.dp)
            .resourceTag(R.string.c_root),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .resourceTag(R.string.r_resource_root),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the title take the width beside the 24dp icon. It shows at most two
            // lines, then an ellipsis.
            Text(
                text = title,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 12.dp)
                    .resourceTag(R.string.t_title),
                color = Color.Black.copy(alpha = 0.8f),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = appFontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )

            // In delete mode the resource icon is replaced by a delete icon that has its own click
            // handler. In that mode iconRes is not used.
            if (isDelete) {
                Image(
                    painter = painterResource(R.drawable.vd_delete),
                    contentDescription = stringResource(R.string.delete),
                    modifier = Modifier
                        .size(24.dp)
                        .clickable { onDelete() }
                        .resourceTag(R.string.iv_list_video_delete),
                )
            } else {
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = String.empty(),
                    modifier = Modifier
                        .size(24.dp)
                        .resourceTag(R.string.i_resource),
                )
            }
        }

        // The dashed line alternates intervals of 12 and 8.
        DashedLine(
            intervals = floatArrayOf(12f, 8f),
            color = colorResource(R.color.grey_hint).copy(alpha = 0.5f),
            modifier = Modifier
                .padding(top = 12.dp)
                .resourceTag(R.string.dashed_divider),
        )

        // The label and arrow sit at the end of the row. The row has no click handler of its own,
        // so taps fall through to the card, and they do nothing in delete mode.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 19.dp)
                .resourceTag(R.string.r_action_layout),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.view),
                modifier = Modifier.resourceTag(R.string.t_view),
                color = colorResource(R.color.apply_text_color),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = appFontFamily,
            )

            // The arrow uses the same tint as the View label.
            Image(
                painter = painterResource(R.drawable.ic_right_arrow),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 12.dp)
                    .size(12.dp)
                    .resourceTag(R.string.i_right_arrow),
                colorFilter = ColorFilter.tint(colorResource(R.color.apply_text_color)),
            )
        }
    }
}
