/*
 * Draws one row of the video list: a leading video icon, a title above a faded subtitle, and a
 * tinted trailing arrow. The whole row forwards taps to onClick. Each element is tagged through
 * ContentListLabel.labeled with its own string resource.
 */
package app.doubts.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.semantics.ContentListLabel
import theme.appFontFamily
import com.caldanix.android.R

/**
 * onClick defaults to a no-op, so a row built without a handler still accepts taps but does
 * nothing.
 */
@Composable
fun VideoListItem(
    title: String,
    subTitle: String,
    onClick: () -> Unit = {},
) {

    // The order of the modifiers matters. clickable comes before background and padding, so the
    // tap area covers the full row, including its white background and the 12 dp horizontal and 8
    // dp vertical insets.
    Row(
        modifier = ContentListLabel.labeled(
            R.string.r_video_list_item,
            Modifier
                .fillMaxWidth(1f)
                .clickable { onClick() }
                .background(Color.White)
                .padding(horizontal = 12.dp, vertical = 8.dp),
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // With an empty contentDescription, accessibility services get no text for this 28 dp
        // icon.
        Image(
            painter = painterResource(id = R.drawable.vd_video_icon),
            modifier = ContentListLabel.labeled(
                R.string.iv_list_video_icon,
                Modifier
                    .align(Alignment.CenterVertically)
                    .size(size = 28.dp),
            ),
            contentDescription = "",
        )

        // weight(1f) gives the text column all the width left after the two fixed-size images, so
        // a long title cannot push the arrow out of the row.
        Column(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                modifier = ContentListLabel.labeled(
                    R.string.tv_list_video_title,
                    Modifier
                        .fillMaxWidth(1f),
                ),
                color = Color.Black,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = appFontFamily,
            )

            // The subtitle is smaller, black at 40% alpha, and sits 6 dp below the title.
            Text(
                text = subTitle,
                modifier = ContentListLabel.labeled(
                    R.string.tv_list_video_duration,
                    Modifier
                        .fillMaxWidth(1f)
                        .padding(top = 6.dp),
                ),
                color = Color.Black.copy(alpha = 0.4f),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = appFontFamily,
            )
        }

        // The SrcIn tint keeps only the arrow's shape, so every drawn pixel takes the text_purple
        // colour.
        Image(
            painter = painterResource(id = R.drawable.ic_arrow),
            modifier = ContentListLabel.labeled(
                R.string.iv_list_video_right_arrow,
                Modifier
                    .size(size = 24.dp),
            ),
            contentDescription = stringResource(id = R.string.ic_rotate_right_24),
            colorFilter = ColorFilter.tint(
                colorResource(id = R.color.text_purple),
                BlendMode.SrcIn,
            ),
        )
    }
}
