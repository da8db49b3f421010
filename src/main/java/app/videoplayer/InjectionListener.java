/*
 * Performs member injection for the video player activity once its context becomes available. It
 * takes the activity's generated component, casts it to VideoPlayerComponent and injects the
 * activity into it.
 */
package app.videoplayer;

import android.content.Context;

import com.caldanix.android.videoplayer.ui.Hilt_VideoPlayerActivity;
import com.caldanix.android.videoplayer.ui.VideoPlayerActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class InjectionListener implements OnContextAvailableListener {
    public final Hilt_VideoPlayerActivity activity;

    public InjectionListener(Hilt_VideoPlayerActivity hilt_VideoPlayerActivity) {
        this.activity = hilt_VideoPlayerActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_VideoPlayerActivity activity = this.activity;
        // The activity's injected flag limits injection to one time, even if this callback fires
        // again for the same activity.
        if (!activity.injected) {
            activity.injected = true;
            ((VideoPlayerComponent) activity.generatedComponent()).injectVideoPlayer((VideoPlayerActivity) activity);
        }
    }
}
