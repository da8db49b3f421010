/*
 * Concrete binding for the video player screen, holding a Compose pop-up view, the root
 * ConstraintLayout, the ExoPlayer container and StyledPlayerView, and a watermark text. The
 * mapping constructor reads five slots, passes them to the superclass, marks the binding dirty,
 * registers it on the root and schedules a first rebind. The rebind cycle only clears the dirty
 * word; no variable or observed field updates any view.
 */
package app.databinding2;

import app.databinding.BindingTags;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.caldanix.android.R;

public final class PlayerBinding extends VideoPlayerBinding {

    /**
     * Slots 1 to 4 come from these ids; slot 0 is the root ConstraintLayout, and acv_content at
     * slot 4 is passed first, as the ComposeView.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts at 0, is set to -1 by the mapping constructor and to 1 by invalidateAll, and returns
     * to 0 in executeBindings.
     */
    public long mDirtyFlags;

    /**
     * Stores the views only, without tagging the root or scheduling a rebind.
     */
    public PlayerBinding(Object bindingComponent, View root, ComposeView rl_popUp, ConstraintLayout apply, FrameLayout flExoPlayerContainer, StyledPlayerView pvExoPlayer, TextView tvWaterMark) {
        super(bindingComponent, root, rl_popUp, apply, flExoPlayerContainer, pvExoPlayer, tvWaterMark);
    }

    static {
        sViewsWithIds.put(R.id.fl_exo_player_container, 1);
        sViewsWithIds.put(R.id.pv_exo_player, 2);
        sViewsWithIds.put(R.id.tv_water_mark, 3);
        sViewsWithIds.put(R.id.acv_content, 4);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** Builds the binding from an inflated activity_video_player (the app mapper's case for it). */
    public PlayerBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots match indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private PlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ComposeView) bindings[4], (ConstraintLayout) bindings[0], (FrameLayout) bindings[1], (StyledPlayerView) bindings[2], (TextView) bindings[3]);
        this.mDirtyFlags = -1L;
        BindingTags.clear(bindings);
        setRootTag(root);
        invalidateAll();
    }
}
