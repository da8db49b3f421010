/*
 * Builds the full-screen attachment viewer: a close icon at the top, the current attachment's
 * zoomable image filling the middle, and, for more than one attachment, previous and next arrows
 * around a page counter with a thumbnail strip below. Every MutableState passed in is shared with
 * ImageViewerPrevious, ImageViewerNext and AttachmentRowContent, which write the page index,
 * current attachment and transform values. This composable only reads them to render. Each write
 * recomposes the image and counter.
 */
package app.comments.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.caldanix.android.R
import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody
import kotlinx.coroutines.CoroutineScope
import theme.appFontFamily
import util.withStringTag

/**
 * The caller owns all state holders, the strip's LazyListState and the coroutine scope.
 * onReportClick is invoked only from the close icon.
 */
@Composable
fun AttachmentViewerContent(
    currentAttachmentState: MutableState<CommentAttachmentBody?>,
    pageIndexState: MutableState<Int>,
    attachmentList: List<CommentAttachmentBody>,
    scaleState: MutableState<Float>,
    pagerState: LazyListState,
    coroutineScope: CoroutineScope,
    panXState: MutableState<Float>,
    panYState: MutableState<Float>,
    rotationState: MutableState<Float>,
    onReportClick: (Boolean) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // Padding comes after size, so the 16dp padding sits inside the 55dp box. That leaves a
        // 23dp drawn icon (55 − 2 × 16) at the column's end edge.
        Image(
            painter = painterResource(R.drawable.ic_close_search),
            contentDescription = "",
            modifier = Modifier
                .size(55.dp)
                .align(Alignment.End)
                .padding(16.dp)
                .clickable {
                    // The page index goes back to 0 before the caller is notified, so the next
                    // opening starts from the first attachment's index.
                    pageIndexState.value = 0
                    // The close tap is reported through onReportClick with true. The caller
                    // decides what follows.
                    onReportClick(true)
                }
                .withStringTag(R.string.iv_close)
        )

        // weight(1f) gives the image all height left over after the close icon and the bottom
        // controls are measured.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .fillMaxHeight()
        ) {
            // This requires a current attachment with a non-null attachmentLink. If either is
            // null, the !! operators throw while composing. The four transform states are passed
            // as holders, so gestures in ImageViewerBody can update them directly.
            ImageViewerBody(
                url = currentAttachmentState.value!!.attachmentLink!!,
                scale = scaleState,
                panX = panXState,
                panY = panYState,
                rotation = rotationState
            )
        }

        // With zero or one attachment, no arrows, counter or thumbnail strip are shown, only the
        // close icon and the image.
        if (attachmentList.size > 1) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This is the left chevron, 25dp, which moves to the previous attachment when
                // tapped.
                Image(
                    painter = painterResource(R.drawable.ic_chevron_left),
                    contentDescription = "",
                    modifier = Modifier
                        .size(25.dp)
                        .clickable {
                            // Moving to the previous attachment is left to ImageViewerPrevious. It
                            // receives the strip's list state, every shared state holder, the full
                            // list and the coroutine scope.
                            ImageViewerPrevious(
                                pagerState,
                                pageIndexState,
                                currentAttachmentState,
                                scaleState,
                                panXState,
                                panYState,
                                rotationState,
                                attachmentList,
                                coroutineScope
                            )
                        }
                        .withStringTag(R.string.iv_left_arrow)
                )
                // The counter is 1-based while the index is 0-based. For example, index 0 of 3
                // attachments shows "1/3" and index 2 shows "3/3".
                Text(
                    text = "${pageIndexState.value + 1}/${attachmentList.size}",
                    modifier = Modifier.padding(horizontal = 8.dp),
                    color = colorResource(R.color.colorBlueBg),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = appFontFamily
                )
                // This is the right chevron, matching the left one, and it steps forward.
                Image(
                    painter = painterResource(R.drawable.ic_chevron_right),
                    contentDescription = "",
                    modifier = Modifier
                        .size(25.dp)
                        .clickable {
                            // Moving to the next attachment is left to ImageViewerNext, with the
                            // same arguments in the same order as the previous arrow.
                            ImageViewerNext(
                                pagerState,
                                pageIndexState,
                                currentAttachmentState,
                                scaleState,
                                panXState,
                                panYState,
                                rotationState,
                                attachmentList,
                                coroutineScope
                            )
                        }
                        .withStringTag(R.string.iv_right_arrow)
                )
            }

            // Thumbnail strip of all attachments
            LazyRow(
                modifier = Modifier.padding(top = 20.dp, bottom = 20.dp),
                state = pagerState,
                contentPadding = PaddingValues(16.dp, 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The strip uses pagerState as its LazyRow state, so the arrow helpers and the
                // thumbnails share one scroll state. Tapping a thumbnail writes the same page,
                // selection and transform states that the counter and image read.
                AttachmentRowContent(
                    attachments = attachmentList,
                    pageIndexState = pageIndexState,
                    scaleState = scaleState,
                    panXState = panXState,
                    panYState = panYState,
                    rotationState = rotationState,
                    selectedAttachmentState = currentAttachmentState
                )
            }
        }
    }
}
