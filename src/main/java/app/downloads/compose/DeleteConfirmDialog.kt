/*
 * Shows a modal delete confirmation with an icon, the caller's title, a fixed body text and a
 * Delete/Cancel button pair. The dialog keeps no visibility state of its own: every outcome goes
 * out through onConfirm and onToggle, and the caller decides whether it stays shown. Each callback
 * object is wrapped in remember, so it is rebuilt only when the callbacks it captures change.
 */
package app.downloads.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import theme.appFontFamily
import tags.resourceTag
import com.caldanix.android.R

/**
 * The defaults are shared singleton instances, so leaving a callback out passes the same reference
 * on every recomposition and the remember keys below stay unchanged.
 */
@Composable
fun DeleteConfirmDialog(
    title: String,
    onToggle: (Boolean) -> Unit = IgnoreBooleanAction.instance,
    onConfirm: () -> Unit = NoOpAction.instance,
) {
    // Both back press and a tap outside the card go through onDismissRequest, which calls
    // onToggle(false).
    Dialog(
        onDismissRequest = remember(onToggle) { { onToggle(false) } },
        properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true),
    ) {
        // The first padding leaves a transparent 16dp margin on each side before the white rounded
        // background is drawn. The later 12dp padding then insets the content inside that
        // background, so swapping the order would move the card's edge.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(6.dp))
                .padding(12.dp)
                .resourceTag(R.string.dialog_delete_content),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon is cropped to fill a fixed 72dp square and uses the Delete string as its
            // accessibility description.
            Image(
                painter = painterResource(id = R.drawable.vd_video_delete_shadow),
                contentDescription = stringResource(id = R.string.delete),
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .padding(top = 18.dp)
                    .size(72.dp)
                    .resourceTag(R.string.iv_dialog_delete_icon)
            )
            // Centered by the column's alignment; with no line limit, a long title wraps onto
            // several lines.
            Text(
                text = title,
                color = Color.Black.copy(alpha = 0.7f),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = appFontFamily,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(top = 20.dp)
                    .resourceTag(R.string.tv_dialog_title)
            )
            // Filling the width lets TextAlign.Center center each wrapped line across the whole
            // card instead of within a shrink-wrapped box.
            Text(
                text = stringResource(id = R.string.download_video_delete_dialog_body),
                color = Color.Black.copy(alpha = 0.5f),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = appFontFamily,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp)
                    .resourceTag(R.string.tv_dialog_subtitle)
            )
            // Both buttons have weight 1f, so they share equally the width left after the 16dp
            // spacer and the 20dp padding on each side.
            Row(
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .padding(top = 12.dp, bottom = 6.dp)
                    .fillMaxWidth()
            ) {
                // The handler is built from onConfirm and onToggle and remembered until either
                // changes. Because clickable comes before background, border and padding, the
                // whole bordered area, including its 12dp vertical padding, responds to taps.
                Text(
                    text = stringResource(R.string.delete),
                    color = colorResource(id = R.color.white_ba),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = appFontFamily,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .weight(1f)
                        .clickable(onClick = remember(onConfirm, onToggle) { ConfirmToggleAction(onConfirm, onToggle) })
                        .background(Color.White, RoundedCornerShape(6.dp))
                        .border(1.dp, colorResource(id = R.color.white_ba), RoundedCornerShape(6.dp))
                        .padding(vertical = 12.dp)
                        .resourceTag(R.string.btn_dialog_positive)
                )
                // This fixed gap is subtracted before the weighted button widths are worked out.
                Spacer(modifier = Modifier.width(16.dp))
                // Cancel builds its handler from onToggle alone and uses the blue outline in place
                // of the Delete colour.
                Text(
                    text = stringResource(R.string.cancel),
                    color = colorResource(id = R.color.colorBlueBg),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = appFontFamily,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .weight(1f)
                        .clickable(onClick = remember(onToggle) { DismissWithFalseCallback(onToggle) })
                        .background(Color.White, RoundedCornerShape(6.dp))
                        .border(1.dp, colorResource(id = R.color.colorBlueBg), RoundedCornerShape(6.dp))
                        .padding(vertical = 12.dp)
                        .resourceTag(R.string.btn_dialog_negative)
                )
            }
        }
    }
}
