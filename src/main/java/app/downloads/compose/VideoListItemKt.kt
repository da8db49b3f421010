/*
 * Draws one downloadable video as a white card in a list, driven entirely by its parameters, with
 * taps reported through the onPlay, onDelete and onRetry callbacks. The outer Box holds the
 * content Column first and then an optional full-size overlay, so the overlay is drawn on top and
 * receives taps before the card does. Edit mode turns off the card tap and swaps the video icon
 * for a delete button. The download state selects between a retry overlay, a progress overlay and
 * a downloaded marker.
 */
package app.downloads.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.DashedLine
import app.download5.DownloadState
import theme.appFontFamily
import tags.resourceTag as testTagResource
import com.caldanix.android.R

/**
 * Keeps no state of its own, so the caller must pass fresh values to change what is shown.
 * Callbacks default to empty lambdas, so a caller can leave out any it does not need.
 */
@Composable
fun VideoListItem(
    isEditMode: Boolean,
    title: String,
    duration: String,
    showDownloadStatus: Boolean,
    downloadStatus: DownloadState,
    isCompleted: Boolean,
    onRetry: () -> Unit = {},
    onDelete: () -> Unit = {},
    onPlay: () -> Unit = {}
) {
    // IntrinsicSize.Min sizes the Box to its content height, so the overlays' fillMaxSize covers
    // exactly the card instead of growing to the available height.
    Box(
        modifier =
        Modifier
            .padding(top = 3.dp, bottom = 5.dp)
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .shadow(
                elevation = 15.dp,
                spotColor = Color.Black.copy(
                    alpha = 0.2f
                )
            )
            .background(
                Color.White,
                RoundedCornerShape(8.dp)
            )
            .clickable(enabled = !isEditMode) {
                // Fires only outside edit mode. Where an overlay is shown, the overlay's own
                // clickable receives the tap first.
                onPlay()
            }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp)
                .testTagResource(R.string.c_video_list_item)
        ) {
            // Title and Duration
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the title all width left after the 24dp icon, so a long title
                // wraps rather than pushing the icon out of the row.
                Text(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .weight(1f)
                        .testTagResource(R.string.tv_list_video_title),
                    text = title,
                    color = Color.Black,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = appFontFamily,
                )
                Box {
                    // Example: in edit mode, a Downloading item keeps the plain video icon, so no
                    // delete is offered mid-download, while a Downloaded item gets the delete
                    // button. Outside edit mode the icon is always the video icon.
                    if (!isEditMode || downloadStatus is DownloadState.Downloading) {
                        Image(
                            modifier = Modifier
                                .size(24.dp)
                                .testTagResource(R.string.iv_list_video_icon),
                            painter = painterResource(R.drawable.vd_video_icon),
                            contentDescription = stringResource(R.string.video_course),
                        )
                    } else {
                        // Only this icon calls onDelete, and it is reachable only in edit mode,
                        // where the card tap is already disabled.
                        Image(
                            modifier = Modifier
                                .size(24.dp)
                                .clickable { onDelete() }
                                .testTagResource(R.string.iv_list_video_delete),
                            painter = painterResource(R.drawable.vd_delete),
                            contentDescription = stringResource(R.string.delete),
                        )
                    }
                }
            }

            // Both the dash pattern and the colour are fixed here, and the colour is the same
            // half-alpha grey as the separator below.
            DashedLine(
                intervals = floatArrayOf(12f, 8f),
                color = colorResource(R.color.grey_hint).copy(alpha = 0.5f),
                modifier = Modifier.padding(top = 16.dp)
            )

            // IntrinsicSize.Max lets the separator's fillMaxHeight take the height of the tallest
            // item in the row.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp)
                    .height(IntrinsicSize.Max),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier.testTagResource(R.string.tv_list_video_duration),
                    text = duration,
                    color = colorResource(R.color.grey_v2),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = appFontFamily,
                )

                // Does not depend on showDownloadStatus, so the marker appears even when overlays
                // are off. A Downloaded item that is not completed gets no marker here and can get
                // the retry overlay instead.
                if (downloadStatus == DownloadState.Downloaded && isCompleted) {
                    // Vertical separator
                    Box(
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .fillMaxHeight()
                            .padding(vertical = 1.dp)
                            .width(1.dp)
                            .background(
                                colorResource(R.color.grey_hint).copy(alpha = 0.5f),
                                RectangleShape
                            )
                    )
                    // The two paddings add up to 6dp on the start side, 4dp on the end side and
                    // 2dp at the bottom around the 13dp icon.
                    Image(
                        modifier = Modifier
                            .padding(start = 2.dp, bottom = 2.dp)
                            .padding(horizontal = 4.dp)
                            .size(13.dp),
                        painter = painterResource(R.drawable.vd_completed_icon),
                        contentDescription = "",
                    )
                    // Uses the same tinted colour as the progress ring, at 0.7 alpha.
                    Text(
                        text = stringResource(R.string.downloaded),
                        color = colorResource(
                            R.color.feed_read_more_color
                        ).copy(
                            alpha = 0.7f
                        ),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = appFontFamily,
                    )
                }
            }
        }

        // With showDownloadStatus false, no overlay is drawn in any state.
        if (showDownloadStatus) {
            // Retry applies to NotDownloaded and to Downloaded items that are not completed, but
            // only outside edit mode.
            // Its clickable takes the tap, so onRetry runs instead of the card's onPlay.
            if (!isEditMode &&
                (
                    (downloadStatus is DownloadState.Downloaded && !isCompleted) ||
                        downloadStatus is DownloadState.NotDownloaded
                    )
            ) {
                // Retry overlay
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable { onRetry() }
                        .background(Color.White.copy(alpha = 0.8f), RectangleShape),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The refresh icon is tinted with the same retry colour as the message next to
                    // it.
                    Image(
                        modifier = Modifier
                            .padding(1.dp)
                            .size(18.dp),
                        painter = painterResource(R.drawable.quantum_ic_refresh_white_24),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(colorResource(R.color.retry_red))
                    )

                    // Passes "video" as the format argument of the retry message. Unlike the other
                    // texts in this card, it sets no fontFamily.
                    Text(
                        modifier = Modifier.padding(start = 4.dp),
                        text = stringResource(R.string.retry_download_content_message, "video"),
                        color = colorResource(R.color.retry_red),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }

            // Has no isEditMode check, so the progress overlay also covers the card in edit mode.
            // Its empty clickable takes taps, so neither onPlay nor anything under the overlay
            // responds while a download runs. This condition cannot be true at the same time as
            // the retry condition, so at most one overlay is shown.
            if (downloadStatus is DownloadState.Downloading) {
                // Download progress overlay
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable {}
                        .background(Color.White.copy(alpha = 0.8f), RectangleShape),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A 20dp box stacks the progress ring and the download icon, both centred on
                    // the same point.
                    Box(
                        modifier = Modifier
                            .size(20.dp)
                            .testTagResource(R.string.r_resumed),
                        contentAlignment = Alignment.Center
                    ) {
                        // The earlier is-check smart-casts downloadStatus, which makes percent
                        // readable here. The value goes straight into the determinate ring's
                        // progress.
                        CircularProgressIndicator(
                            progress = downloadStatus.percent,
                            modifier = Modifier
                                .fillMaxSize()
                                .testTagResource(R.string.cpi_progress),
                            color = colorResource(R.color.feed_read_more_color),
                            strokeWidth = 1.dp
                        )
                        // The 8dp icon sits in the middle of the 20dp ring and is tinted green.
                        Image(
                            modifier = Modifier.size(8.dp),
                            painter = painterResource(R.drawable.ic_download_vg),
                            contentDescription = "",
                            colorFilter = ColorFilter.tint(colorResource(R.color.coupon_green))
                        )
                    }

                    // The in-progress label is black at 0.8 alpha, unlike the red retry message.
                    Text(
                        modifier = Modifier.padding(start = 4.dp),
                        text = stringResource(R.string.download_in_progress),
                        color = Color.Black.copy(
                            alpha = 0.8f
                        ),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = appFontFamily,
                    )
                }
            }
        }
    }
}
