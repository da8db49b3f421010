/*
 * Binds a video player overlay to a PlayerViewModel and four plain variables (visible, muted,
 * connecting, selectedIndex). From these it sets visibility, drawables, enablement and seek
 * progress on mapped views. The setters and the LiveData callbacks only OR a bit into mDirtyFlags
 * and request a rebind; executeBindings later snapshots and clears the flags, recomputes just the
 * expressions whose input bits are set, and writes those results. The view model's isLive,
 * isLiveLoading and isFullscreen LiveData are observed through updateLiveDataRegistration, so
 * their changes come back through onFieldChange. Three included bindings receive the player state
 * and are executed after this binding's own views.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.stream.PlayerViewModel;
import app.resources.DrawableResources;
import app.resources.LayoutResources;
import app.resources.ViewIds;

import com.amazonaws.ivs.player.PlayerView;

import util.DrawableUtils;

public final class VideoPlayerBinding extends PlayerOverlayBinding {

    /**
     * Slot 1 includes error_layout into slot 15 and view_connecting into slot 16, and slot 2
     * includes video_off_layout into slot 14. The capacity of 22 must equal the count passed to
     * mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only slots 17 to 21 come from view ids. Mapping fills the remaining slots from views that
     * the layout marks for binding.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(1, new String[]{"error_layout", "view_connecting"}, new int[]{15, 16}, new int[]{LayoutResources.error_layout, LayoutResources.view_connecting});
        sIncludes.setIncludes(2, new String[]{"video_off_layout"}, new int[]{14}, new int[]{LayoutResources.video_off_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.vod_time, 17);
        sViewsWithIds.put(ViewIds.vod_player_time, 18);
        sViewsWithIds.put(ViewIds.play_pause_button, 19);
        sViewsWithIds.put(ViewIds.keyMomentsGuideline, 20);
        sViewsWithIds.put(ViewIds.keyMomentsRvLandscape, 21);
    }

    /**
     * Input bits: 0x1 isLiveLoading, 0x2 isLive, 0x4/0x8/0x10 the error, connecting and video-off
     * child bindings, 0x20 isFullscreen, 0x40 visible, 0x80 playerState, 0x100 muted, 0x200
     * connecting, 0x400 selectedIndex, and 0x800 invalidate-all. During executeBindings the higher
     * bits record which branch each conditional took.
     */
    public long mDirtyFlags;
    /**
     * This play/pause frame sits at slot 12 and is kept here rather than in the superclass; its
     * background is the only thing executeBindings sets on it, chosen from muted.
     */
    public final FrameLayout mboundView12;

    public VideoPlayerBinding(View view, DataBindingComponent component) {
        // mapBindings fills a 22-element array by slot number, and the private constructor reads
        // every view and child binding from it.
        this(component, view, mapBindings(component, view, 22, sIncludes, sViewsWithIds));
    }

    private VideoPlayerBinding(DataBindingComponent component, View view, Object[] data) {
        // Each cast relies on the slot tables above; for example, data[14] must be the
        // video_off_layout binding (ItemTextBinding) and data[15] the error_layout binding.
        super(component, view, (LinearLayout) data[6], (ImageView) data[11], (ConstraintLayout) data[1],
                (ViewConnectingBinding) data[16], (ErrorContentBinding) data[15], (ImageView) data[13],
                (Guideline) data[20], (RecyclerView) data[21], (ProgressBar) data[5], (FrameLayout) data[19],
                (ConstraintLayout) data[2], (PlayerView) data[3], (PlayerView) data[4], (CardView) data[0],
                (LinearLayout) data[10], (View) data[7], (SeekBar) data[9], (ItemTextBinding) data[14],
                (TextView) data[17], (FrameLayout) data[8]);
        // -1 is overwritten by invalidateAll at the end of the constructor, which leaves only the
        // 0x800 bit.
        this.mDirtyFlags = -1L;
        // Each bound view has its placeholder mapping tag cleared, so the tag is free once binding
        // is set up.
        this.vodFooter.setTag(null);
        this.backward.setTag(null);
        this.bottomBar.setTag(null);
        setContainedBinding(this.errorLayout);
        setContainedBinding(this.viewConnecting);
        this.iconImage.setTag(null);
        this.mboundView12 = (FrameLayout) data[12];
        this.mboundView12.setTag(null);
        this.progressBar.setTag(null);
        this.playerContainer.setTag(null);
        this.playerView.setTag(null);
        this.videoPlayerOffscreen.setTag(null);
        this.vodPlayerOverly.setTag(null);
        this.vodPlayerPanelLayout.setTag(null);
        this.vodPlayerSeekDivider.setTag(null);
        this.vodPlayerSeekbar.setTag(null);
        setContainedBinding(this.videoOffLayout);
        this.wrapper.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(view);
        // The first pass then runs with every expression marked dirty, so every view starts from
        // computed values.
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // All three included bindings get the same owner, so the LiveData they observe follows
        // this overlay's lifecycle.
        this.videoOffLayout.setLifecycleOwner(lifecycleOwner);
        this.viewConnecting.setLifecycleOwner(lifecycleOwner);
        this.errorLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Own flags first, under the setters' lock, then each child in turn; the first pending
        // source ends the check with true.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.videoOffLayout.hasPendingBindings()) {
            return true;
        }
        if (this.viewConnecting.hasPendingBindings()) {
            return true;
        }
        if (this.errorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2048 is 0x800, the bit that every mask in executeBindings includes, so the next pass
            // recomputes and rewrites everything.
            this.mDirtyFlags = 2048L;
        }
        this.videoOffLayout.invalidateAll();
        this.viewConnecting.invalidateAll();
        this.errorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 1 and 5 are the isLiveLoading, isLive and isFullscreen LiveData registered in
        // executeBindings, and ids 2 to 4 are child bindings. Only fieldId 0, the whole value
        // changing, sets a bit and returns true.
        switch (localFieldId) {
            case 0:
                androidx.lifecycle.MutableLiveData isLiveLoadingData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            case 1:
                androidx.lifecycle.MutableLiveData isLiveData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            case 2:
                ErrorContentBinding errorContentBinding = (ErrorContentBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4L;
                    }
                    return true;
                }
                return false;
            case 3:
                ViewConnectingBinding connectingBinding = (ViewConnectingBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 8L;
                    }
                    return true;
                }
                return false;
            case 4:
                ItemTextBinding itemTextBinding = (ItemTextBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            case 5:
                androidx.lifecycle.MutableLiveData isFullscreenData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public final void setVisible(Boolean visible) {
        // The field is written before its bit is set, so a pass that sees the bit always reads the
        // new value. notifyPropertyChanged(8) uses the same id that setVariable dispatches on.
        this.mVisible = visible;
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public final void setPlayerState(PlayerViewModel playerState) {
        this.mPlayerState = playerState;
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void setMuted(Boolean muted) {
        this.mMuted = muted;
        synchronized (this) {
            this.mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Numeric variable ids: 8 visible, 4 playerState, 6 muted, 5 connecting (handled inline
        // with bit 0x200), 18 selectedIndex. Any other id returns false, telling the caller this
        // layout has no such variable.
        if (8 == variableId) {
            setVisible((Boolean) variable);
        } else if (4 == variableId) {
            setPlayerState((PlayerViewModel) variable);
        } else if (6 == variableId) {
            setMuted((Boolean) variable);
        } else if (5 == variableId) {
            this.mConnecting = (Boolean) variable;
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
            }
            notifyPropertyChanged(5);
            super.requestRebind();
        } else if (18 != variableId) {
            return false;
        } else {
            setSelectedIndex((Integer) variable);
        }
        return true;
    }

    @Override
    public final void setSelectedIndex(Integer selectedIndex) {
        this.mSelectedIndex = selectedIndex;
        synchronized (this) {
            this.mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are taken and zeroed under the lock, then the fields are read. A setter
            // that runs after this point leaves its bit set, which causes another pass instead of
            // a lost update.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Boolean visible = this.mVisible;
        PlayerViewModel playerState = this.mPlayerState;
        Boolean muted = this.mMuted;
        Boolean connecting = this.mConnecting;
        Integer selectedIndex = this.mSelectedIndex;
        // Bits above 0x800 record which side of each conditional binding expression applies.
        long visibleFlags = dirtyFlags & 0xac3L;
        boolean hidden;
        if (visibleFlags != 0L) {
            // safeUnbox turns a null visible into false, so an unset visible counts as hidden.
            hidden = !ViewDataBinding.safeUnbox(visible);
            if (visibleFlags != 0L) {
                if (hidden) {
                    // 0x2000000000 records hidden == true, which later permits reading isLive for
                    // the hidden-and-not-live term; 0x1000000000 records the false branch.
                    dirtyFlags |= 0x2000000000L;
                } else {
                    dirtyFlags |= 0x1000000000L;
                }
            }
        } else {
            hidden = false;
        }
        Boolean isLiveLoadingValue;
        boolean isLiveLoading;
        Boolean isLiveValue;
        Drawable backwardDrawable;
        Drawable forwardDrawable;
        int progressVisibility;
        int panelVisibility;
        int offscreenVisibility;
        boolean forwardEnabled;
        int playerVisibility;
        androidx.lifecycle.LiveData isLiveLoadingData;
        androidx.lifecycle.LiveData isLiveData;
        // 0x8a3 covers everything derived from the view model's LiveData: invalidate, playerState,
        // isFullscreen, isLive and isLiveLoading.
        if ((0x8a3L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x883L) != 0L) {
                if (playerState != null) {
                    isLiveLoadingData = playerState.isLiveLoading;
                } else {
                    isLiveLoadingData = null;
                }
                // Registering under local id 0 makes changes to this LiveData call
                // onFieldChange(0, …). Passing null when playerState is null drops the earlier
                // registration, and the value then unboxes to false.
                updateLiveDataRegistration(0, isLiveLoadingData);
                if (isLiveLoadingData != null) {
                    isLiveLoadingValue = (Boolean) isLiveLoadingData.getValue();
                } else {
                    isLiveLoadingValue = null;
                }
                isLiveLoading = ViewDataBinding.safeUnbox(isLiveLoadingValue);
                if ((dirtyFlags & 0x881L) != 0L) {
                    if (isLiveLoading) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0x883L) != 0L) {
                    if (isLiveLoading) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                // The panel, divider and seekbar are GONE (8) when isLiveLoading is false and
                // VISIBLE (0) when it is true. With a null view model, for example, isLiveLoading
                // is false and all three are hidden.
                if ((dirtyFlags & 0x881L) != 0L && !isLiveLoading) {
                    panelVisibility = 8;
                } else {
                    panelVisibility = 0;
                }
            } else {
                isLiveLoading = false;
                panelVisibility = 0;
                isLiveLoadingData = null;
                isLiveLoadingValue = null;
            }
            long liveFlags = dirtyFlags & 0x882L;
            if (liveFlags != 0L) {
                if (playerState != null) {
                    isLiveData = playerState.isLive;
                } else {
                    isLiveData = null;
                }
                updateLiveDataRegistration(1, isLiveData);
                if (isLiveData != null) {
                    isLiveValue = (Boolean) isLiveData.getValue();
                } else {
                    isLiveValue = null;
                }
                boolean isLive = ViewDataBinding.safeUnbox(isLiveValue);
                if (liveFlags != 0L) {
                    if (isLive) {
                        // These constants OR in the branch bits for isLive true (0x8a0220000) or
                        // false (0x450110000) across every expression that tests it; 0x80000 and
                        // 0x40000 above do the same for isLiveLoading.
                        dirtyFlags |= 0x8a0220000L;
                    } else {
                        dirtyFlags |= 0x450110000L;
                    }
                }
                // When isLive is true, the offscreen view is GONE, playerView is VISIBLE, the
                // forward icon is disabled, and the _ivs drawables are used. When false, the
                // offscreen view shows, playerView is GONE, forward is enabled, and the
                // ic_backward10 and ic_forward10 drawables are used.
                if (isLive) {
                    offscreenVisibility = 8;
                } else {
                    offscreenVisibility = 0;
                }
                forwardEnabled = !isLive;
                playerVisibility = isLive ? 0 : 8;
                backwardDrawable = DrawableUtils.getDrawable(this.backward.getContext(), isLive ? DrawableResources.ic_backward_ivs : DrawableResources.ic_backward10);
                forwardDrawable = isLive ? DrawableUtils.getDrawable(this.iconImage.getContext(), DrawableResources.ic_forward_ivs)
                        : DrawableUtils.getDrawable(this.iconImage.getContext(), DrawableResources.ic_forward10);
            } else {
                backwardDrawable = null;
                isLiveData = null;
                forwardDrawable = null;
                isLiveValue = null;
                offscreenVisibility = 0;
                forwardEnabled = false;
                playerVisibility = 0;
            }
            long fullscreenFlags = dirtyFlags & 0x8a0L;
            if (fullscreenFlags != 0L) {
                androidx.lifecycle.LiveData isFullscreenData;
                if (playerState != null) {
                    isFullscreenData = playerState.isFullscreenLiveData;
                } else {
                    isFullscreenData = null;
                }
                // Local id 5 ties the fullscreen LiveData to bit 0x20 in onFieldChange.
                updateLiveDataRegistration(5, isFullscreenData);
                boolean isFullscreen = ViewDataBinding.safeUnbox(isFullscreenData != null ? (Boolean) isFullscreenData.getValue() : null);
                if (fullscreenFlags != 0L) {
                    dirtyFlags |= isFullscreen ? 134217728L : 67108864L;
                }
                // The progress bar is VISIBLE only when isFullscreen is true; otherwise, including
                // for a null view model, it is GONE.
                progressVisibility = isFullscreen ? 0 : 8;
            } else {
                progressVisibility = 0;
            }
        } else {
            backwardDrawable = null;
            isLiveData = null;
            forwardDrawable = null;
            isLiveLoadingValue = null;
            isLiveLoadingData = null;
            isLiveValue = null;
            progressVisibility = 0;
            panelVisibility = 0;
            playerVisibility = 0;
            offscreenVisibility = 0;
            forwardEnabled = false;
            isLiveLoading = false;
        }
        long mutedFlags = dirtyFlags & 0x900L;
        Drawable playPauseDrawable;
        if (mutedFlags != 0L) {
            // A null muted unboxes to false, which selects ic_pause_button; true selects
            // ic_play_button.
            boolean isMuted = ViewDataBinding.safeUnbox(muted);
            if (mutedFlags != 0L) {
                dirtyFlags |= isMuted ? 8192L : 4096L;
            }
            if (isMuted) {
                playPauseDrawable = DrawableUtils.getDrawable(this.mboundView12.getContext(), DrawableResources.ic_play_button);
            } else {
                playPauseDrawable = DrawableUtils.getDrawable(this.mboundView12.getContext(), DrawableResources.ic_pause_button);
            }
        } else {
            playPauseDrawable = null;
        }
        int seekProgress;
        if ((dirtyFlags & 0xc00L) != 0L) {
            // A null selectedIndex becomes progress 0.
            seekProgress = ViewDataBinding.safeUnbox(selectedIndex);
        } else {
            seekProgress = 0;
        }
        boolean notLive;
        // isLive is needed for the wrapper only when hidden is true, so it is read here only under
        // that branch bit. isLiveData and isLiveValue may already hold values from the block
        // above, and they are kept when playerState is null.
        if ((dirtyFlags & 0x2000000000L) != 0L) {
            if (playerState != null) {
                isLiveData = playerState.isLive;
            }
            updateLiveDataRegistration(1, isLiveData);
            if (isLiveData != null) {
                isLiveValue = (Boolean) isLiveData.getValue();
            }
            boolean isLiveNow = ViewDataBinding.safeUnbox(isLiveValue);
            if ((dirtyFlags & 0x882L) != 0L) {
                if (isLiveNow) {
                    dirtyFlags |= 0x8a0220000L;
                } else {
                    dirtyFlags |= 0x450110000L;
                }
            }
            notLive = !isLiveNow;
        } else {
            notLive = false;
        }
        long hiddenFlags = dirtyFlags & 0xac3L;
        boolean hiddenNotLive;
        // hiddenNotLive is hidden && !isLive, written as a short-circuit. Bit 0x200000000 records
        // true and 0x100000000 records false.
        if (hiddenFlags != 0L) {
            if (hidden) {
                hiddenNotLive = notLive;
            } else {
                hiddenNotLive = false;
            }
            if (hiddenFlags != 0L) {
                if (hiddenNotLive) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
            }
        } else {
            hiddenNotLive = false;
        }
        // isLiveLoading matters for the wrapper only once hidden && !isLive holds. If it was not
        // read above, it is read now, falling back to the earlier value when the LiveData is null.
        if ((dirtyFlags & 0x200000000L) != 0L) {
            if (playerState != null) {
                isLiveLoadingData = playerState.isLiveLoading;
            }
            updateLiveDataRegistration(0, isLiveLoadingData);
            isLiveLoading = ViewDataBinding.safeUnbox(isLiveLoadingData != null ? (Boolean) isLiveLoadingData.getValue() : isLiveLoadingValue);
            if ((dirtyFlags & 0x881L) != 0L) {
                if (isLiveLoading) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x883L) != 0L) {
                if (isLiveLoading) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        }
        long loadingFlags = dirtyFlags & 0xac3L;
        boolean hiddenNotLiveLoading;
        // hiddenNotLiveLoading = hidden && !isLive && isLiveLoading. Bit 0x800000 records true and
        // 0x400000 records false.
        if (loadingFlags != 0L) {
            if (hiddenNotLive) {
                hiddenNotLiveLoading = isLiveLoading;
            } else {
                hiddenNotLiveLoading = false;
            }
            if (loadingFlags != 0L) {
                if (hiddenNotLiveLoading) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
        } else {
            hiddenNotLiveLoading = false;
        }
        // The 0x80000 branch bit (isLiveLoading true) means the footer still needs !isLive, so
        // isLive is read here if the hidden path did not already read it.
        if ((dirtyFlags & 0x80000L) != 0L) {
            if (playerState != null) {
                isLiveData = playerState.isLive;
            }
            updateLiveDataRegistration(1, isLiveData);
            boolean isLiveNow = ViewDataBinding.safeUnbox(isLiveData != null ? (Boolean) isLiveData.getValue() : isLiveValue);
            if ((dirtyFlags & 0x882L) != 0L) {
                if (isLiveNow) {
                    dirtyFlags |= 0x8a0220000L;
                } else {
                    dirtyFlags |= 0x450110000L;
                }
            }
            notLive = !isLiveNow;
        }
        boolean showWrapper;
        // connecting is consulted only when hiddenNotLiveLoading is false (bit 0x400000), matching
        // the right-hand side of an OR.
        if ((dirtyFlags & 0x400000L) != 0L) {
            showWrapper = ViewDataBinding.safeUnbox(connecting);
        } else {
            showWrapper = false;
        }
        long footerFlags = dirtyFlags & 0x883L;
        int footerVisibility;
        if (footerFlags != 0L) {
            // The footer is VISIBLE (0) only when isLiveLoading && !isLive, and GONE (8)
            // otherwise. For example, loading = true and live = false gives 0; loading = true and
            // live = true gives 8.
            if (!isLiveLoading) {
                notLive = false;
            }
            if (footerFlags != 0L) {
                dirtyFlags |= notLive ? 549755813888L : 274877906944L;
            }
            footerVisibility = notLive ? 0 : 8;
        } else {
            footerVisibility = 0;
        }
        long wrapperFlags = dirtyFlags & 0xac3L;
        int wrapperVisibility;
        if (wrapperFlags != 0L) {
            // The wrapper shows when (hidden && !isLive && isLiveLoading) || connecting. For
            // example, visible = false, live = false and loading = true gives VISIBLE (0) whatever
            // connecting is. visible = true with connecting = false gives INVISIBLE (4), which
            // keeps its layout space.
            if (hiddenNotLiveLoading) {
                showWrapper = true;
            }
            if (wrapperFlags != 0L) {
                dirtyFlags |= showWrapper ? 33554432L : 16777216L;
            }
            wrapperVisibility = showWrapper ? 0 : 4;
        } else {
            wrapperVisibility = 0;
        }
        // Each write uses the same mask as the computation that produced its value. A value left
        // at its default because its inputs were clean is therefore never pushed onto a view.
        if ((dirtyFlags & 0x883L) != 0L) {
            this.vodFooter.setVisibility(footerVisibility);
        }
        if ((dirtyFlags & 0x882L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.backward, backwardDrawable);
            this.iconImage.setEnabled(forwardEnabled);
            ImageViewBindingAdapter.setImageDrawable(this.iconImage, forwardDrawable);
            this.playerView.setVisibility(playerVisibility);
            this.videoPlayerOffscreen.setVisibility(offscreenVisibility);
        }
        if ((0x880L & dirtyFlags) != 0L) {
            // The three children share the parent's view model, and they get it only when
            // playerState itself changes or everything is invalidated.
            this.errorLayout.setPlayerState(playerState);
            this.viewConnecting.setPlayerState(playerState);
            this.videoOffLayout.setPlayerState(playerState);
        }
        if ((dirtyFlags & 0x900L) != 0L) {
            ViewBindingAdapter.setBackground(this.mboundView12, playPauseDrawable);
        }
        if ((dirtyFlags & 0x8a0L) != 0L) {
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x881L) != 0L) {
            this.vodPlayerPanelLayout.setVisibility(panelVisibility);
            this.vodPlayerSeekDivider.setVisibility(panelVisibility);
            this.vodPlayerSeekbar.setVisibility(panelVisibility);
        }
        if ((dirtyFlags & 0xc00L) != 0L) {
            // This runs after the panel visibility write above, so the seekbar can be hidden and
            // still have its progress set in the same pass.
            SeekBarBindingAdapter.setProgress(this.vodPlayerSeekbar, seekProgress);
        }
        if ((dirtyFlags & 0xac3L) != 0L) {
            this.wrapper.setVisibility(wrapperVisibility);
        }
        // The children run synchronously after this binding's own writes, so a player state passed
        // to them above is bound in the same pass.
        ViewDataBinding.executeBindingsOn(this.videoOffLayout);
        ViewDataBinding.executeBindingsOn(this.viewConnecting);
        ViewDataBinding.executeBindingsOn(this.errorLayout);
    }

}
