/*
 * Shows the title of the video now playing and, below it, either a single-video notice or a tab
 * row with a swipeable pager of downloaded items. Video state comes from StateFlows on
 * VideoPlayerViewModel, collected into Compose state, so each new value recomposes the parts that
 * read it. Tabs and pager share one pager state: tapping a tab logs an analytics event and
 * animates the pager, and swiping moves the tab indicator. The first page lists next contents and
 * any later page lists previous contents, each with an empty-state message when its list is empty.
 * Item clicks go to the caller's handler, which ignores them by default.
 */
package app.doubts.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.caldanix.android.R
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.videoplayer.ui.VideoPlayerViewModel
import app.analytics.AnalyticsTracker
import downloads.DownloadedContent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tags.resourceTag as resourceTestTag
import theme.appFontFamily

/**
 * The view model comes from Hilt by default, and without an onItemClick argument every item click
 * goes to ClickIgnorer and does nothing.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun VideoPlayerScreen(
    vm: VideoPlayerViewModel = hiltViewModel(),
    onItemClick: (DownloadedContent) -> Unit = ClickIgnorer
) {
    // Holds the current page for both the tab row and the pager. It starts at page 0, so the
    // next-contents page is shown first.
    val pagerState = rememberPagerState()
    // Tied to this composable's lifetime, so tab-driven scroll animations launched in it are
    // cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Every collectAsState here uses the context of the remembered scope; the pages leave out its Job.
    val currentContent = vm.currentVideo.collectAsState(coroutineScope.coroutineContext)
    // When no video or name is available, the title falls back to an empty string instead of
    // failing.
    val content = currentContent.value?.name ?: ""
    // Only the size of this list is read here, and it decides which of the two layouts below is
    // composed.
    val contentList by vm.currentContent.collectAsState(coroutineScope.coroutineContext)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .resourceTestTag(R.string.c_video_player_content)
    ) {
        // Modifier order matters here. The bottom padding sits outside the shadow and leaves a
        // 12dp gap under the title bar. The 14dp padding sits inside the white background, so the
        // text is inset within the shadowed bar.
        Text(
            modifier = Modifier
                .padding(bottom = 12.dp)
                .fillMaxWidth()
                .shadow(elevation = 8.dp, spotColor = Color.Black.copy(alpha = 0.6f))
                .background(Color.White)
                .padding(14.dp)
                .resourceTestTag(R.string.tv_video_title),
            text = content,
            color = Color.Black,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = appFontFamily
        )
        // This choice reads vm.currentContent, while the tabs and page count below come from
        // vm.animatedContentList. An empty list also takes this branch.
        if (contentList.size <= 1) {
            // For example, a list of size 1 shows this notice, while size 2 shows the tabs. The
            // notice fills the rest of the column below the title.
            Column(
                modifier = Modifier.fillMaxSize()
                    .background(Color.White)
                    .padding(horizontal = 38.dp, vertical = 18.dp)
                    .resourceTestTag(R.string.c_single_video_layout),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A decorative image with an empty content description.
                Image(
                    painter = painterResource(R.drawable.vd_download_expiring),
                    contentDescription = "",
                    modifier = Modifier.resourceTestTag(R.string.iv_single_video_image)
                )
                // A grey explanatory message placed 24dp below the image.
                Text(
                    text = stringResource(R.string.no_other_downloaded_videos_in_this_course),
                    modifier = Modifier
                        .padding(top = 24.dp, bottom = 6.dp)
                        .resourceTestTag(R.string.tv_single_video_message),
                    color = colorResource(R.color.grey_40),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = appFontFamily
                )
            }
        } else {
            // The tab row takes its natural height, and the pager, weighted 1f, fills whatever
            // height is left in this column. Selected and unselected tabs use the same content
            // color, so only the orange indicator marks the current tab.
            Column(modifier = Modifier.fillMaxSize()) {
                // The indicator indexes tabPositions by the pager's current page, so the pager
                // must never have more pages than there are tabs. Both are sized from
                // vm.animatedContentList to keep them equal.
                ScrollableTabRow(
                    selectedTabIndex = pagerState.currentPage,
                    modifier = Modifier
                        .fillMaxWidth()
                        .resourceTestTag(R.string.tl_videos),
                    backgroundColor = colorResource(R.color.your_purchase_bg_color),
                    contentColor = Color.White,
                    edgePadding = 8.dp,
                    indicator = { tabPositions ->
                        TabRowDefaults.Indicator(
                            modifier = Modifier
                                .tabIndicatorOffset(tabPositions[pagerState.currentPage])
                                .padding(horizontal = 8.dp),
                            height = 1.5.dp,
                            color = colorResource(R.color.colorOrange)
                        )
                    }
                ) {
                    // The MoEngage event is sent when the tab is tapped. Titles other than
                    // up_next and previous send nothing.
                    vm.animatedContentList.forEachIndexed { index, item ->
                        Tab(
                            selected = pagerState.currentPage == index,
                            onClick = {
                                when (item.name) {
                                    // The tab's name is a string resource id, as its use in
                                    // stringResource below shows. Matching is therefore by id, not
                                    // by displayed text.
                                    R.string.up_next -> AnalyticsTracker.trackMoEngageEvent(
                                        MoEngageEvent.UpNextTapped(
                                            true,
                                            "downloads",
                                            vm.sourceScreen
                                        )
                                    )

                                    // Both events are sent before the scroll animation is
                                    // launched. A tap is therefore tracked even if the animation
                                    // is later cancelled.
                                    R.string.previous -> AnalyticsTracker.trackMoEngageEvent(
                                        MoEngageEvent.PreviousTapped(
                                            true,
                                            "downloads",
                                            vm.sourceScreen
                                        )
                                    )
                                }
                                coroutineScope.launch { pagerState.animateScrollToPage(index) }
                            },
                            text = { Text(text = stringResource(item.name)) },
                            selectedContentColor = colorResource(R.color.your_purchase_bg_color),
                            unselectedContentColor = colorResource(R.color.your_purchase_bg_color)
                        )
                    }
                }
                // The page count equals the number of entries in vm.animatedContentList. With
                // three entries, pages 1 and 2 would both show the previous contents. Swiping
                // updates pagerState.currentPage, which moves the tab indicator and selection.
                HorizontalPager(
                    count = vm.animatedContentList.size,
                    modifier = Modifier
                        .weight(1f)
                        .resourceTestTag(R.string.vp_videos),
                    state = pagerState,
                    verticalAlignment = Alignment.Top
                ) { page ->
                    Box(modifier = Modifier.fillMaxSize()) {
                        // Page 0 always shows next contents and every other index shows previous
                        // contents. The entry at index 0 of vm.animatedContentList should therefore be the
                        // one for next contents, so its tab title matches its page.
                        when (page) {
                            0 -> {
                                // The flow is collected inside the page lambda, so it is collected
                                // only while page 0 is composed. Its current value is shown as
                                // soon as the page appears.
                                val nextContents by vm.nextContents.collectAsState(
                                    coroutineScope.coroutineContext.minusKey(Job)
                                )
                                // An empty list shows a centered message and image instead of an
                                // empty card.
                                if (nextContents.isEmpty()) {
                                    // matchParentSize sizes this column to the Box without
                                    // changing the Box's own measured size.
                                    Column(
                                        modifier = Modifier
                                            .matchParentSize()
                                            .background(Color.White)
                                            .padding(horizontal = 40.dp, vertical = 26.dp)
                                            .resourceTestTag(R.string.c_empty_video_pager_layout),
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        Text(
                                            text = stringResource(R.string.up_next_video_empty_list_message),
                                            modifier = Modifier.resourceTestTag(R.string.tv_empty_video_pager_title),
                                            color = Color.Black.copy(alpha = 0.4f),
                                            fontSize = 16.sp,
                                            fontWeight = FontWeight.Normal,
                                            fontFamily = appFontFamily,
                                            textAlign = TextAlign.Center
                                        )
                                        // The image reuses the empty-list message as its content
                                        // description.
                                        Image(
                                            painter = painterResource(R.drawable.vd_high_face),
                                            contentDescription = stringResource(R.string.up_next_video_empty_list_message),
                                            modifier = Modifier
                                                .padding(top = 8.dp)
                                                .resourceTestTag(R.string.iv_empty_video_pager_image)
                                        )
                                    }
                                } else {
                                    // The card is elevated and inset 16dp horizontally and 12dp
                                    // vertically from the page edges.
                                    Card(
                                        modifier = Modifier
                                            .matchParentSize()
                                            .padding(horizontal = 16.dp, vertical = 12.dp)
                                            .resourceTestTag(R.string.card_video_root_layout),
                                        elevation = 8.dp
                                    ) {
                                        // rememberUpdatedState keeps one State object across
                                        // recompositions and writes the latest nextContents into
                                        // it. DoubtListContent therefore always reads the current
                                        // list through the same State.
                                        DoubtListContent(
                                            itemsState = rememberUpdatedState(nextContents),
                                            onItemClick = onItemClick
                                        )
                                    }
                                }
                            }

                            else -> {
                                // This branch is reached for every page index except 0. It uses
                                // the same collection context, without the Job, as page 0.
                                val previousContents by vm.previousContents.collectAsState(
                                    coroutineScope.coroutineContext.minusKey(Job)
                                )
                                // The empty state has the same structure as page 0, but with the
                                // previous-contents message and a different face image.
                                if (previousContents.isEmpty()) {
                                    Column(
                                        modifier = Modifier
                                            .matchParentSize()
                                            .background(Color.White)
                                            .padding(horizontal = 40.dp, vertical = 26.dp),
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        Text(
                                            text = stringResource(R.string.previous_video_empty_list_message),
                                            color = Color.Black.copy(alpha = 0.4f),
                                            fontSize = 16.sp,
                                            fontWeight = FontWeight.Normal,
                                            fontFamily = appFontFamily,
                                            textAlign = TextAlign.Center
                                        )
                                        Image(
                                            painter = painterResource(R.drawable.vd_low_face),
                                            contentDescription = stringResource(R.string.previous_video_empty_list_message),
                                            modifier = Modifier.padding(top = 8.dp)
                                        )
                                    }
                                } else {
                                    // The card layout matches page 0. The two pages differ only in
                                    // which list composable they host.
                                    Card(
                                        modifier = Modifier
                                            .matchParentSize()
                                            .padding(horizontal = 16.dp, vertical = 12.dp),
                                        elevation = 8.dp
                                    ) {
                                        // Unlike page 0, a new VideoListScreen is constructed on
                                        // each composition of this page and its Content is called.
                                        // Item clicks still go to the same onItemClick.
                                        VideoListScreen(
                                            itemsState = rememberUpdatedState(previousContents),
                                            onItemClick = onItemClick
                                        ).Content()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
