/*
 * Compose entry point that draws PlayerOverlayContent for the activity inside AppTheme.
 */
package app.videoplayer

import androidx.compose.runtime.Composable
import com.caldanix.android.videoplayer.ui.VideoPlayerActivity
import theme.AppTheme

@Composable
fun PlayerComposable(activity: VideoPlayerActivity) {
    AppTheme {
        PlayerOverlayContent(activity = activity)
    }
}
