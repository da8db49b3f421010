/*
 * Shows a modal bottom sheet over the caller's screen content to control one PDF download: the
 * file name, a progress ring with a percentage, a pause or resume row, and a remove-from-queue
 * row. The sheet's visibility comes from the caller's isVisible flag combined with the
 * DownloadState, and a LaunchedEffect animates the sheet to match. Taps never change state here.
 * PauseResumeClick and RemoveClick turn them into DownloadCommand values and pass them to
 * onAction, so the caller must feed a new state back in for the sheet to update. IgnoreAction and
 * NoOpAction fill in when no callbacks are given.
 */
package app.downloads.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.download5.DownloadCommand
import app.download5.DownloadState
import com.caldanix.android.R
import theme.appFontFamily
import tags.resourceTag

/**
 * Recomposes with whatever state the caller passes. Each click handler is remembered and keyed on
 * what it captures: the pause or resume handler on state and onAction, and the remove handler on
 * onAction alone. A new state therefore builds a new PauseResumeClick, so the handler never sends
 * a command for a state it captured earlier.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun showDownloadSheet(
    bodyContent: @Composable () -> Unit,
    pdfName: String,
    isVisible: Boolean = false,
    onAction: (DownloadCommand) -> Unit = IgnoreAction,
    onDismiss: () -> Unit = NoOpAction,
    state: DownloadState = DownloadState.NotDownloaded()
){
    // onDismiss runs only when the sheet asks to confirm hiding, and no change is ever refused.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = {
            if (it == ModalBottomSheetValue.Hidden) onDismiss()
            true
        },
        skipHalfExpanded = false
    )



    // Only an active download can show the sheet. For example, isVisible true with NotDownloaded
    // gives false, so the sheet stays hidden even though the caller asked for it.
    val shouldShow=isVisible && (state is DownloadState.Downloading ||
            state is DownloadState.Paused)
    // Keyed on the boolean, not on state, so progress updates that keep shouldShow unchanged do
    // not restart the show or hide animation.
    LaunchedEffect(shouldShow) {
        // show() and hide() suspend while the sheet animates. That is why they run inside the
        // effect's coroutine rather than directly in composition.
        if (shouldShow) sheetState.show()
        else sheetState.hide()

    }

    // bodyContent is drawn as the screen behind the sheet, and the sheet slides up over it when
    // shown.
    ModalBottomSheetLayout(
        sheetContent = {

            Column(
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 14.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // Drag Handle
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.3f)
                        .height(4.dp)
                        .background(Color(0xFFC3BFBF), RoundedCornerShape(2.dp))
                )

                // Shows the caller's file name as the sheet title, spanning the full width under
                // the drag handle.
                Text(
                    text = pdfName,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                        .resourceTag(R.string.t_title),
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = appFontFamily
                )

                // The top padding separates the title from the action rows below.
                Divider(
                    modifier = Modifier.padding(top = 12.dp),
                    color = Color(0xFFDADADA),
                    thickness = 1.dp
                )

                // Pause / Resume Row
                Row(
                    modifier = Modifier
                        .padding(top = 9.dp)
                        .fillMaxWidth()
                        .clickable(onClick = remember(state, onAction) { PauseResumeClick(state, onAction) })
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
                        .resourceTag(
                            when (state) {
                                is DownloadState.Downloading -> R.string.btn_pause
                                is DownloadState.Paused -> R.string.btn_resume
                                else -> R.string.empty
                            }
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    // Progress ring with the download icon inside
                    Box(
                        modifier = Modifier.size(23.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // percent is passed unchanged as the ring's fraction, so 0.5 fills half
                        // the ring. States other than Downloading and Paused show an empty ring.
                        CircularProgressIndicator(
                            progress = when (state) {
                                is DownloadState.Downloading -> state.percent
                                is DownloadState.Paused -> state.percent
                                else -> 0f
                            },
                            modifier = Modifier.resourceTag(R.string.cpi_progress),
                            color = colorResource(R.color.feed_read_more_color),
                            strokeWidth = 1.dp
                        )
                        // matchParentSize followed by padding(5.dp) insets the icon about 5dp from
                        // each edge of the 23dp box, so it sits inside the progress stroke.
                        Image(
                            painter = painterResource(R.drawable.vd_downloading_state),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(top = 1.dp)
                                .matchParentSize()
                                .padding(5.dp)
                        )
                    }

                    // Only Downloading and Paused get a label and a percentage. In any other state
                    // the row shows just the empty ring, and tapping it sends nothing because
                    // PauseResumeClick matches neither branch.
                    when (state) {
                        is DownloadState.Downloading->{
                            // Shown while downloading because a tap in this state makes
                            // PauseResumeClick send Pause.
                            Text(
                                text = stringResource(R.string.pause_download),
                                modifier = Modifier.padding(start = 8.dp),
                                color = Color.Black,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = appFontFamily
                            )
                            // Truncates rather than rounds. For example, percent 0.456 gives 45.6,
                            // which toInt turns into 45%, and 0.999 shows 99% until percent
                            // reaches 1.
                            Text(
                                text = "${(state.percent * 100).toInt()}%",
                                modifier = Modifier
                                    .padding(start = 2.dp)
                                    .resourceTag(R.string.t_progress),
                                color = colorResource(R.color.dark_black_menu_color).copy(alpha = 0.4f),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = appFontFamily
                            )
                        }
                        is DownloadState.Paused-> {
                            // Shown while paused because a tap in this state makes
                            // PauseResumeClick send Resume.
                            Text(
                                text = stringResource(R.string.resume_download),
                                modifier = Modifier.padding(start = 8.dp),
                                color = Color.Black,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = appFontFamily
                            )
                            // Same truncation as the downloading label, showing the percent the
                            // Paused state carries.
                            Text(
                                text = "${(state.percent * 100).toInt()}%",
                                modifier = Modifier
                                    .padding(start = 2.dp)
                                    .resourceTag(R.string.t_progress),
                                color = colorResource(R.color.dark_black_menu_color).copy(alpha = 0.4f),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = appFontFamily
                            )
                        }
                        else -> {}
                    }
                }

                // Remove from queue Row
                Row(
                    modifier = Modifier
                        .clickable(onClick = remember(onAction) { RemoveClick(onAction) })
                        .fillMaxWidth()
                        .padding(horizontal = 17.dp, vertical = 7.dp)
                        .resourceTag(R.string.btn_remove),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    // The delete icon is 20dp, smaller than the 23dp progress box above, and the
                    // row's 17dp horizontal padding offsets it against the 16dp of the pause row.
                    Image(
                        painter = painterResource(R.drawable.vd_delete_v2),
                        contentDescription = "",
                        modifier = Modifier.size(20.dp)
                    )

                    // A tap anywhere on this row sends Cancel through RemoveClick whatever the
                    // current state, because the command does not depend on state.
                    Text(
                        text =  stringResource(R.string.remove_from_queue),
                        modifier = Modifier.padding(start = 9.dp),
                        color = Color.Black,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = appFontFamily
                    )
                }
             }
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        sheetBackgroundColor = Color.White,
        sheetContentColor = Color.White,
        content = bodyContent
    )

}
