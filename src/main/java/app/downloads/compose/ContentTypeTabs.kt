/*
 * Draws a horizontal strip of content-type tabs with a left and a right arrow for paging through
 * it, and draws nothing when there are two tabs or fewer. The width of the first visible tab is
 * stored once in shared state. Two derived flags read that width and the list's scroll position to
 * decide whether each arrow is active and how it is tinted. The left arrow scrolls back by the
 * stored width through ScrollToStartEffect, and the right arrow hands the same state to
 * ProgressCollector.
 */
package app.downloads.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.caldanix.android.R
import downloads.ContentType
import kotlinx.coroutines.launch
import tags.resourceTag
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.ContentScale

@Composable
fun ContentTypeTabBar(
    enabled: Boolean,
    tabList: List<ContentType>,
    modifier: Modifier = Modifier,
    selectedIndex: Int = 0,
    onSelect: (position: Int, contentType: ContentType) -> Unit = NoOpTabSelectListener
) {
    // Width of the first visible tab, recorded once and used as the scroll step of the arrows
    val scrollOffset = remember { mutableStateOf(0) }
    val size = tabList.size
    // This return comes after the first remember call, so that slot is kept on every
    // recomposition.
    if (size <= 2) return
    val modifier = modifier.padding(horizontal = 12.dp, vertical = 7.dp).resourceTag(R.string.r_element_content_type_filter_tabs)
    val scrollState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // Scroll position is estimated as index × tab width + offset, which assumes equal tab widths.
    // The flag turns on once that exceeds 60% of a tab: with width 100, index 0 and offset 70
    // gives 70 > 60, so the flag is true.
    val canScrollBackward = remember {
        derivedStateOf {
            val info = scrollState.layoutInfo.visibleItemsInfo.firstOrNull()
            val itemW = info?.size ?: 0
            // Records the width only while the value is still 0, so the first measured width
            // becomes the arrow step. An empty layout leaves it at 0.
            if (scrollOffset.value == 0) scrollOffset.value = itemW
            val scrolledOffset = (scrollState.firstVisibleItemIndex * itemW + scrollState.firstVisibleItemScrollOffset)
            size > 2 && scrolledOffset > (itemW * 0.6f).toInt()
        }
    }
    // Subtracts three tab widths from the width still ahead, treating about three tabs as visible.
    // With 5 tabs of width 100: scrolled 0 gives 500 − 300 = 200 > 60, so the flag is true;
    // scrolled 150 gives 50, so it is false.
    val canScrollForward = remember {
        derivedStateOf {
            val info = scrollState.layoutInfo.visibleItemsInfo.firstOrNull()
            val itemW = info?.size ?: 0
            if (scrollOffset.value == 0) scrollOffset.value = itemW
            val totalScrollable = (scrollState.layoutInfo.totalItemsCount * itemW -
                (scrollState.firstVisibleItemIndex * itemW + scrollState.firstVisibleItemScrollOffset))
            size > 2 && (totalScrollable - itemW * 3) > (itemW * 0.6f).toInt()
        }
    }

    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = modifier
    ) {
        // The left arrow reuses the right-arrow drawable, mirrored by scaleX = -1. It is clickable
        // and accent-tinted only while canScrollBackward holds.
        Image(
            painter = painterResource(R.drawable.ad_right_arrow),
            contentDescription = "",
            modifier = Modifier
                .size(16.dp)
                .clickable(enabled = canScrollBackward.value) {
                    coroutineScope.launch { ScrollToStartEffect(scrollState, scrollOffset) }
                }
                .scale(scaleX = -1f, scaleY = 1f)
                .resourceTag(R.string.i_left_arrow),
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(
                colorResource(id = if (canScrollBackward.value) R.color.feed_read_more_color else R.color.content_item_separator)
            )
        )
        LazyRow(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 3.dp)
                .resourceTag(R.string.lr_element_content_type_list),
            state = scrollState,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each tab is keyed by its ContentType, and lazy-list keys must be unique, so tabList
            // may not contain the same ContentType twice.
            items(
                count = size,
                key = { tabList[it] },
                contentType = { tabList[it] }
            ) { index ->
                TabItemContent(tabList, selectedIndex, enabled, onSelect)(this, index)
            }
        }
        // Index 0 triggers no scroll. For any other index, the effect restarts and animates to
        // that tab each time selectedIndex changes.
        if (selectedIndex > 0) {
            LaunchedEffect(key1 = selectedIndex) {
                scrollState.animateScrollToItem(selectedIndex)
            }
        }
        Image(
            painter = painterResource(R.drawable.ad_right_arrow),
            contentDescription = "",
            modifier = Modifier
                .size(16.dp)
                .clickable(enabled = canScrollForward.value) {
                    // ProgressCollector gets the same list state and stored width, and the
                    // resulting function is called with the launched coroutine's scope.
                    coroutineScope.launch { ProgressCollector(scrollState, scrollOffset)(this) }
                }
                .resourceTag(R.string.i_right_arrow),
            colorFilter = ColorFilter.tint(
                colorResource(
                    id = if (canScrollForward.value) R.color.feed_read_more_color else R.color.content_item_separator
                )
            )
        )
    }
}
