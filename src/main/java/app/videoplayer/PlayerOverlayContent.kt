/*
 * Renders VideoPlayerScreen bound to the activity's view model; remember keeps a single
 * ContentSelectHandler across recompositions to handle item clicks.
 */
package app.videoplayer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.caldanix.android.videoplayer.ui.VideoPlayerActivity
import app.doubts.list.VideoPlayerScreen

@Composable
fun PlayerOverlayContent(activity: VideoPlayerActivity) {
    VideoPlayerScreen(
        vm = activity.viewModel,
        onItemClick = remember { ContentSelectHandler(activity) },
    )
}
