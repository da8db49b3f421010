/*
 * Abstract holder for a video player screen that combines a Compose view, a player view, a frame
 * layout, a title view and the root ConstraintLayout. inflate delegates to
 * ViewDataBinding.inflateInternal with the default DataBindingComponent rather than constructing a
 * subclass directly.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import androidx.databinding.ViewDataBinding;

public abstract class VideoPlayerBinding extends ViewDataBinding {

    public static final int UNSET;
    public final androidx.compose.ui.platform.ComposeView composeView;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.FrameLayout frameLayout;
    public final com.google.android.exoplayer2.ui.StyledPlayerView playerView;
    public final android.widget.TextView titleView;

    static {
        UNSET = 0;
    }

        public VideoPlayerBinding(Object _bindingComponent, View _root, androidx.compose.ui.platform.ComposeView composeView1, androidx.constraintlayout.widget.ConstraintLayout rootLayout1, android.widget.FrameLayout frameLayout1, com.google.android.exoplayer2.ui.StyledPlayerView playerView1, android.widget.TextView titleView1) {
        super(_bindingComponent, _root, 0);
        this.composeView = composeView1;
            this.rootLayout = rootLayout1;
            this.frameLayout = frameLayout1;
            this.playerView = playerView1;
            this.titleView = titleView1;
    }

    public static VideoPlayerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated layout is added to root. A null root with false
        // yields a detached view tree that the caller must attach.
        return ViewDataBinding.<VideoPlayerBinding>inflateInternal(inflater, com.caldanix.android.R.layout.activity_video_player, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
