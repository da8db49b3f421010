/*
 * Draws a top bar into an enclosing row: a back arrow that sends a back press to the given
 * OnBackPressedDispatcher, a one-line title, and, only while showPrintOption is true, a print icon
 * and a download control. The control is picked from the current DownloadState. Each tap hands a
 * DownloadCommand to onDownloadAction, so the caller owns the state change and passes the new
 * state back on the next composition. Paused offers Resume, Downloading offers Pause and
 * NotDownloaded offers Download. Downloaded only displays a label, and any other state draws
 * nothing.
 */
package app.downloads.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.download5.DownloadCommand
import app.download5.DownloadState
import tags.resourceTag
import theme.appFontFamily
import com.caldanix.android.R
import androidx.activity.OnBackPressedDispatcher

/**
 * Reads showPrintOption.value during composition, so a change to that state recomposes the bar and
 * adds or removes the trailing controls; the function never writes the flag itself.
 */
@Composable
fun RowScope.DownloadTopBarContent(
    title: String,
    onPrintClick: () -> Unit,
    downloadState: DownloadState,
    onDownloadAction: (DownloadCommand) -> Unit,
    navigator: OnBackPressedDispatcher,
    showPrintOption: MutableState<Boolean>
) {
    // Padding comes before background, so the white fill stops 12dp from the start and 16dp from
    // the end. SpaceBetween pushes the back arrow and the trailing controls to the edges, with the
    // weighted title between them.
    Row(
        modifier = Modifier
            .padding(start = 12.dp, end = 16.dp)
            .fillMaxWidth()
            .background(Color.White, RectangleShape),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 32dp size minus 8dp padding on each side leaves the arrow drawn at 16dp.
        Image(
            painter = painterResource(R.drawable.ic_action_back_arrow),
            contentDescription = stringResource(R.string.go_back),
            modifier = Modifier
                .size(32.dp)
                .padding(8.dp)
                .clickable { navigator.onBackPressed() }
                .resourceTag(R.string.iv_navigation_back)
        )

        // weight(1f) gives the title all the width the fixed-size icons leave. With maxLines 1, a
        // longer title is cut with an ellipsis instead of pushing the controls out of the row.
        Text(
            text = title,
            modifier = Modifier
                .padding(bottom = 2.dp)
                .padding(horizontal = 6.dp)
                .weight(1f)
                .resourceTag(R.string.tv_toolbar_title),
            color = Color.Black,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = appFontFamily,
            overflow = TextOverflow.Ellipsis,
            softWrap = true,
            maxLines = 1
        )

        if (showPrintOption.value) {
            // clickable comes before padding, so the whole padded area, the icon plus 16dp on each
            // side, reacts to taps.
            Image(
                painter = painterResource(id = R.drawable.ic_printer),
                contentDescription = "",
                modifier = Modifier
                    .clickable { onPrintClick() }
                    .padding(16.dp)
                    .resourceTag(R.string.iv_print)
            )

            // Downloaded is matched by equality, while the other listed states are matched by
            // type. Any state not listed falls to else and shows no download control.
            when (downloadState) {
                is DownloadState.Paused -> {
                    // The whole paused group, ring and label together, is one tap target that
                    // sends Resume. With indication set to null, the tap shows no ripple.
                    Row(
                        modifier = Modifier
                            .wrapContentSize()
                            .clickable(
                                interactionSource = MutableInteractionSource(),
                                indication = null
                            ) {
                                onDownloadAction(DownloadCommand.Resume.instance)
                            }
                            .resourceTag(R.string.r_paused),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The 10dp state icon is centred over the 19dp progress ring and nudged
                        // down by 1dp.
                        Box(contentAlignment = Alignment.Center) {
                            // progress is read as a fraction from 0 to 1, so a percent of 0.25
                            // draws a quarter of the ring.
                            CircularProgressIndicator(
                                progress = downloadState.percent,
                                color = colorResource(R.color.feed_read_more_color),
                                modifier = Modifier
                                    .size(19.dp)
                                    .resourceTag(R.string.cpi_progress),
                                strokeWidth = 1.2.dp
                            )
                            Image(
                                painter = painterResource(id = R.drawable.vd_downloading_state),
                                contentDescription = "",
                                modifier = Modifier
                                    .padding(top = 1.dp)
                                    .size(10.dp)
                            )
                        }
                        Text(
                            text = stringResource(id = R.string.resume),
                            modifier = Modifier.padding(horizontal = 6.dp),
                            color = Color.Black,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = appFontFamily
                        )
                    }
                }

                is DownloadState.Downloading -> {
                    // The 48dp box is the tap target for Pause. The ring inside fills the box less
                    // 12dp padding per side, so it draws at 24dp (48 - 2 × 12) around the 10dp
                    // icon.
                    Box(
                        modifier = Modifier
                            .padding(start = 6.dp)
                            .clickable { onDownloadAction(DownloadCommand.Pause.instance) }
                            .size(48.dp)
                            .resourceTag(R.string.r_resumed),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(
                            progress = downloadState.percent,
                            color = colorResource(R.color.feed_read_more_color),
                            modifier = Modifier
                                .matchParentSize()
                                .padding(12.dp)
                                .resourceTag(R.string.cpi_progress),
                            strokeWidth = 1.2.dp
                        )
                        // The SrcIn tint repaints the icon's opaque pixels in the green colour and
                        // keeps its shape.
                        Image(
                            painter = painterResource(id = R.drawable.ic_download_vg),
                            contentDescription = "",
                            modifier = Modifier.size(10.dp),
                            colorFilter = ColorFilter.tint(
                                colorResource(R.color.coupon_green),
                                BlendMode.SrcIn
                            )
                        )
                    }
                }

                DownloadState.Downloaded -> {
                    // This group has no click handler, so no command can be sent while the state
                    // is Downloaded.
                    Row(
                        modifier = Modifier
                            .padding(start = 6.dp)
                            .resourceTag(R.string.r_downloaded),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.vd_completed_icon),
                            contentDescription = ""
                        )
                        Text(
                            text = stringResource(id = R.string.downloaded),
                            modifier = Modifier.padding(horizontal = 2.dp),
                            color = colorResource(R.color.feed_read_more_color),
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = appFontFamily
                        )
                    }
                }

                is DownloadState.NotDownloaded -> {
                    // clickable and size(48dp) come before the 16dp padding. The icon draws in the
                    // centre 16dp while the whole 48dp square stays tappable.
                    Image(
                        painter = painterResource(id = R.drawable.ic_download_vg),
                        contentDescription = "",
                        modifier = Modifier
                            .clickable { onDownloadAction(DownloadCommand.Download.instance) }
                            .size(48.dp)
                            .padding(16.dp)
                            .resourceTag(R.string.r_download)
                    )
                }

                else -> Unit
            }
        }
    }
}
