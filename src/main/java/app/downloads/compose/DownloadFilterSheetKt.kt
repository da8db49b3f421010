/*
 * Draws the download filter bottom sheet: a header row with the title and a clear action, a dashed
 * divider, a scrolling list of filter rows, and Cancel and Apply buttons. The composable holds no
 * selection state of its own. Rows and the clear action report through `onSelected`, and the
 * caller's `SnapshotStateList` and each item's `isSelected` decide which row shows a check mark.
 * Cancel hides the sheet through a coroutine on `bottomSheetState`, while Apply only calls
 * `onApply` and leaves hiding the sheet to the caller.
 */
package app.downloads.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.caldanix.android.R
import app.state2.DownloadFilterModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.ui.platform.testTag as withTestTag
import tags.resourceTag as withTestTagResource
import theme.appFontFamily
import theme.rippleColor

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FilterSheetContent(
    bottomSheetState: ModalBottomSheetState,
    filterItemList: SnapshotStateList<DownloadFilterModel>,
    onSelected: (DownloadFilterModel?) -> Unit,
    onApply: () -> Unit,
) {
    // This scope is tied to the composition and is needed because `hide()` is a suspend function
    // that a click lambda cannot call directly. Its coroutines are cancelled when this content
    // leaves the composition.
    val composeScope = rememberCoroutineScope()

    // Background is applied before padding, so the padded margin is also painted white.
    Column(
        modifier = Modifier
            .withTestTag("mbsl_download_filter")
            .background(color = Color.White)
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 20.dp)
    ) {
        // `IntrinsicSize.Min` makes the row exactly as tall as its tallest text, so the
        // top-aligned texts share one height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "",
                modifier = Modifier
                    .withTestTag("mbsl_download_filter_cancel")
                    .align(Alignment.Top),
                color = colorResource(id = R.color.alpha_grey_50),
                fontSize = 12.sp,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = appFontFamily,
                textAlign = TextAlign.Justify,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
            )

            Text(
                text = stringResource(R.string.filters),
                modifier = Modifier.align(Alignment.Top),
                color = colorResource(id = R.color.black),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = appFontFamily,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
            )
            // This is the only place that passes null to `onSelected`. Rows always pass their own
            // item, so the caller must handle both cases.
            Text(
                text = stringResource(R.string.str_clear),
                modifier = Modifier
                    .withTestTag("mbsl_download_filter_clear")
                    .align(Alignment.Top)
                    .clickable { onSelected(null) },
                color = colorResource(id = R.color.colorBlueBg),
                fontSize = 12.sp,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = appFontFamily,
                textAlign = TextAlign.Justify,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
            )
        }

        // Separates the header from the list with a dashed line that sits 12dp below the header.
        DownloadFilterDivider()

        // The list state is remembered here, so the scroll position lasts only while this content
        // stays in the composition.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            state = rememberLazyListState()
        ) {
            // Keys come from `ItemKeyFn`, which uses each item's hash code rather than its index.
            // Compose requires keys to be distinct within one list, so two items with the same
            // hash code cannot appear together.
            itemsIndexed(items = filterItemList, key = ItemKeyFn) { _, item ->
                FilterItemRow(
                    item = item,
                    onSelected = onSelected
                )
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Each button gets `weight(1f)`, so they split the width equally. The inner 6dp
            // paddings add up to a 12dp gap between them.
            CancelButton(composeScope, bottomSheetState, Modifier.weight(1f).padding(end = 6.dp))
            ApplyButton(Modifier.weight(1f).padding(start = 6.dp), onApply)
        }
    }
}

@Composable
fun ApplyButton(modifier: Modifier, onApply: () -> Unit) {
    // The empty `contentPadding` removes the button's default inner padding, so the label fits
    // inside the fixed 42dp height.
    Button(
        onClick = onApply,
        modifier = modifier
            .fillMaxWidth()
            .height(42.dp)
            .withTestTag("mbsl_download_filter_apply"),
        shape = RoundedCornerShape(4.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.colorBlueBg)),
        contentPadding = PaddingValues()
    ) {
        Text(text = stringResource(R.string.str_apply), color = Color.White)
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CancelButton(
    coroutineScope: CoroutineScope,
    bottomSheetState: ModalBottomSheetState,
    modifier: Modifier
) {
    // Cancel only animates the sheet closed. It does not call `onApply` and does not undo
    // selections already reported through `onSelected`.
    Button(
        onClick = {
            coroutineScope.launch { bottomSheetState.hide() }
        },
        modifier = modifier
            .fillMaxWidth()
            .height(41.dp)
            .withTestTag("mbsl_download_filter_cancel"),
        shape = RoundedCornerShape(4.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.white_d6d6))
    ) {
        Text(text = stringResource(R.string.str_cancel), color = colorResource(id = R.color.black))
    }
}

@Composable
fun FilterItemRow(
    item: DownloadFilterModel,
    onSelected: (DownloadFilterModel) -> Unit
) {
    // The interaction source is remembered, so pressed and ripple state survive recomposition of
    // this row.
    val interactionSource = remember { MutableInteractionSource() }
    // `clickable` comes before `padding`, so the touch target and ripple cover the 8dp vertical
    // padding as well as the content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(color = rippleColor),
                onClick = { onSelected(item) }
            )
            .padding(vertical = 8.dp)
            .withTestTagResource(R.string.mbsl_download_filter_row),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val title = item.title
        // The label falls back from `title` to `name` to an empty string, treating null and empty
        // alike. For example, a title of "" and a name of "Videos" shows "Videos".
        val name = if (!title.isNullOrEmpty()) {
            title
        } else {
            val fallback = item.name
            if (!fallback.isNullOrEmpty()) fallback else ""
        }

        Text(
            text = name,
            modifier = Modifier.withTestTagResource(R.string.mbsl_download_filter_name),
            color = colorResource(id = R.color.black),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = appFontFamily,
            textAlign = TextAlign.Justify
        )
        // The check icon is drawn only for selected items. `SpaceBetween` pushes it to the row's
        // far end, opposite the label.
        if (item.isSelected) {
            Image(
                painter = painterResource(id = R.drawable.ic_download_filter_check),
                contentDescription = "",
                modifier = Modifier.withTestTagResource(R.string.mbsl_download_filter_check)
            )
        }
    }
}

@Composable
fun DownloadFilterDivider() {
    // The color is resolved here because `colorResource` is composable and cannot be called inside
    // the Canvas draw block.
    val lineColor = colorResource(id = R.color.grey_dashed_divider)
    Canvas(
        modifier = Modifier
            .padding(top = 12.dp)
            .fillMaxWidth()
            .height(1.dp)
    ) {
        // The line runs along y = 0 across the full canvas width. The dash pattern is 10px drawn
        // and 12px skipped, a 22px period. A phase of 30 starts 8px into that period (30 mod 22),
        // so the line begins with 2px of dash before the first gap.
        drawLine(
            color = lineColor,
            start = Offset(0f, 0f),
            end = Offset(size.width, 0f),
            strokeWidth = 3f,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 12f), 30f)
        )
    }
}
