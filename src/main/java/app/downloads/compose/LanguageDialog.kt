/*
 * Shows a modal language picker while show is true and renders nothing otherwise, so the caller
 * owns visibility and has to set show to false itself. One white rounded card stacks a header row
 * with a title and a close icon, a subtitle, and a two-column scrolling grid built from
 * languageList. Item taps go to onItemClick through the grid builder, while back press, outside
 * tap and the close icon each call onResult(false). selectedPosition is handed to the grid builder
 * unchanged.
 */
package app.downloads.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.caldanix.android.R
import app.downloads.model.IdLabel
import tags.resourceTag as testTagResource
import theme.appFontFamily

/**
 * Both callbacks default to no-ops, so a caller that leaves them out gets a dialog whose taps and
 * dismissals change nothing, and it stays open until show turns false.
 */
@Composable
fun showLanguageDialog(
    show: Boolean,
    languageList : List<IdLabel>,
    selectedPosition: Int,
    onItemClick: (Int) -> Unit = {},
    onResult: (Boolean) -> Unit = {}
) {
    if (show) {
        // usePlatformDefaultWidth is false, so the platform's default dialog width does not apply
        // and fillMaxWidth(1.0f) on the card can span the whole window width.
        Dialog(
            onDismissRequest = {
                onResult(false)
            },
            properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true, usePlatformDefaultWidth = false)
        ) {
            // background comes before padding, so the white rounded shape covers the 10dp inset
            // too, and the content sits 10dp inside the card edge.
            Column(
                modifier = Modifier
                    .fillMaxWidth(1.0f)
                    .background(Color.White, RoundedCornerShape(8.dp))
                    .padding(10.dp)
                    .testTagResource(R.string.c_language_dialog),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(start = 6.dp, top = 8.dp, end = 6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        modifier = Modifier
                            .weight(1.0f)
                            .testTagResource(R.string.tv_dialog_title),
                        text = stringResource(id = R.string.language_selection_title),
                        color = colorResource(id = R.color.adda_black),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = appFontFamily,
                    )
                    // Modifier order matters here: size fixes a 24dp box, padding then draws the
                    // icon in the inner 14dp square, and because clickable comes after padding,
                    // only that 14dp square takes taps.
                    Image(
                        painter = painterResource(id = R.drawable.ic_close_black),
                        contentDescription = stringResource(id = R.string.close),
                        modifier = Modifier
                            .size(24.dp)
                            .padding(5.dp)
                            .clickable {
                                // Reports false, the same as the back-press and outside-tap
                                // dismissal.
                                onResult(false)
                            }
                            .testTagResource(R.string.iv_close)
                    )
                }
                // The subtitle uses the title color at 0.8 alpha and 12sp, so it reads as
                // secondary to the 16sp bold title.
                Text(
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .padding(horizontal = 6.dp)
                        .testTagResource(R.string.tv_dialog_subtitle),
                    text = stringResource(id = R.string.language_selection_description),
                    color = colorResource(id = R.color.adda_black).copy(alpha = 0.8f),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = appFontFamily,
                )

                // weight(1.0f, fill = false) caps the grid at the height left after the header and
                // subtitle but lets it shrink to fit a short list. A long list then scrolls inside
                // the grid while the title and close icon stay visible.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = Modifier
                        .padding(top = 6.dp)
                        .weight(1.0f, fill = false)
                        .testTagResource(R.string.rv_language_list),
                    state = rememberLazyGridState(),
                    horizontalArrangement = Arrangement.SpaceEvenly
                ) {
                    // The builder returns a function that takes the grid scope, and it is called
                    // at once with this, so its items are added to this grid.
                    ContentListGridBuilder(
                        selectedPosition = selectedPosition,
                        items = languageList,
                        onItemClick = onItemClick
                    )(this)
                }
            }
        }
    }
}
