/*
 * Component contract that performs member injection into a given VideoPlayerActivity.
 */
package app.videoplayer;

import com.caldanix.android.videoplayer.ui.VideoPlayerActivity;

public interface VideoPlayerComponent {
    void injectVideoPlayer(VideoPlayerActivity videoPlayerActivity);
}
