/*
 * Drives a video player overlay from five inputs: an enabled flag, a muted flag, a visibility
 * flag, a selected index and a PlayerViewModel whose isLive, isLiveLoading and
 * isFullscreenLiveData LiveData values are observed. Each setter stores its value, sets its own
 * dirty bit and requests a rebind, while LiveData changes arrive through onFieldChange and set
 * bits 0x1, 0x2 or 0x20. executeBindings takes the bits and computes visibilities, drawables and
 * the slider position only for the inputs whose bits are set, writes them to the views, then runs
 * the three contained child bindings. invalidateAll, hasPendingBindings and setLifecycleOwner
 * cascade to those children too.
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
import app.util.DrawableUtils;
import com.amazonaws.ivs.player.PlayerView;

public final class PlayerControlsBinding5 extends PlayerOverlayBinding {

    /**
     * It has the same 22 slots that mapBindings fills and records which layouts are included
     * inside which parent slot.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(22);

    public static final SparseIntArray VIEW_ID_INDEX;

    /**
     * Bits from the setters and onFieldChange are 0x1 isLiveLoading, 0x2 isLive, 0x4 to 0x10 the
     * included bindings, 0x20 fullscreen LiveData, 0x40 isEnabled, 0x80 playerState, 0x100
     * isMuted, 0x200 isVisible, 0x400 selectedIndex and 0x800 invalidateAll. Higher bits are set
     * inside executeBindings to record which branch was taken.
     */
    public long dirtyFlags = -1L;
    /**
     * Slot 12 is held by this class, not the superclass; its background shows the play or pause
     * drawable.
     */
    public final FrameLayout playButtonContainer;

    static {
        // error_layout and view_connecting are included inside slot 1 and become bindings in slots
        // 15 and 16, and video_off_layout sits inside slot 2 and lands in slot 14.
        INCLUDED_LAYOUTS.setIncludes(1, new String[]{"error_layout", "view_connecting"}, new int[]{15, 16}, new int[]{LayoutResources.error_layout, LayoutResources.view_connecting});
        INCLUDED_LAYOUTS.setIncludes(2, new String[]{"video_off_layout"}, new int[]{14}, new int[]{LayoutResources.video_off_layout});
        VIEW_ID_INDEX = new SparseIntArray();
        // These ids carry no binding tag, so mapBindings finds them by id and stores them in slots
        // 17 to 21.
        VIEW_ID_INDEX.put(ViewIds.vod_time, 17);
        VIEW_ID_INDEX.put(ViewIds.vod_player_time, 18);
        VIEW_ID_INDEX.put(ViewIds.play_pause_button, 19);
        VIEW_ID_INDEX.put(ViewIds.keyMomentsGuideline, 20);
        VIEW_ID_INDEX.put(ViewIds.keyMomentsRvLandscape, 21);
    }

    public PlayerControlsBinding5(View dataBinding, DataBindingComponent bindingComponent) {
        // mapBindings walks the inflated tree once, and each slot is then cast to the type the
        // superclass constructor expects; included layouts arrive as their own binding objects in
        // slots 14 to 16.
        Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, dataBinding, 22, INCLUDED_LAYOUTS, VIEW_ID_INDEX);
        Object[] objArr = mapBindings;
        super(bindingComponent, dataBinding, (LinearLayout) objArr[6], (ImageView) objArr[11], (ConstraintLayout) objArr[1], (ViewConnectingBinding) objArr[16], (ErrorContentBinding) objArr[15], (ImageView) objArr[13], (Guideline) objArr[20], (RecyclerView) objArr[21], (ProgressBar) objArr[5], (FrameLayout) objArr[19], (ConstraintLayout) objArr[2], (PlayerView) objArr[3], (PlayerView) objArr[4], (CardView) objArr[0], (LinearLayout) objArr[10], (View) objArr[7], (SeekBar) objArr[9], (ItemTextBinding) objArr[14], (TextView) objArr[17], (FrameLayout) objArr[8]);
        ((LinearLayout) objArr[6]).setTag(null);
        // Each view's binding marker tag is cleared once mapBindings has located it.
        this.indicatorIcon.setTag(null);
        this.controlsLayout.setTag(null);
        // setContainedBinding makes this binding the parent of the included binding, so rebind
        // requests from the child are routed through this one.
        setContainedBinding(this.playbackControls);
        setContainedBinding(this.bottomBar);
        this.iconImage.setTag(null);
        this.playButtonContainer = (FrameLayout) objArr[12];
        this.playButtonContainer.setTag(null);
        this.progressBar.setTag(null);
        ((ConstraintLayout) objArr[2]).setTag(null);
        ((PlayerView) objArr[3]).setTag(null);
        ((PlayerView) objArr[4]).setTag(null);
        ((CardView) objArr[0]).setTag(null);
        ((LinearLayout) objArr[10]).setTag(null);
        ((View) objArr[7]).setTag(null);
        ((SeekBar) objArr[9]).setTag(null);
        setContainedBinding(this.toolbarBinding);
        ((FrameLayout) objArr[8]).setTag(null);
        setRootTag(dataBinding);
        // invalidateAll has to come after every child field is assigned, because it also
        // invalidates the three children.
        invalidateAll();
    }

    @Override
    public final void setPlayerState(PlayerViewModel playerState) {
        // Bit 0x80 makes executeBindings re-read all three LiveData values and push the model to
        // the children; 4 is the id setVariable routes here.
        this.playerState = playerState;
        synchronized (this) {
            this.dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void setIsMuted(Boolean isMuted) {
        // Bit 0x100 only affects the play or pause background of playButtonContainer.
        this.isMuted = isMuted;
        synchronized (this) {
            this.dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void setIsEnabled(Boolean isEnabled) {
        // Bit 0x40 only feeds the overlay visibility chain under mask 0xac3.
        this.isEnabled = isEnabled;
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public final void setSelectedIndex(Integer selectedIndex) {
        // Bit 0x400 only affects the slider progress.
        this.selectedIndex = selectedIndex;
        synchronized (this) {
            this.dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Fields are read after the snapshot, so a racing setter either lands in this pass or
            // leaves its bit set for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Boolean isEnabled = this.isEnabled;
        PlayerViewModel playerState = this.playerState;
        Boolean isMuted = this.isMuted;
        Boolean isVisible = this.isVisible;
        Integer selectedIndex = this.selectedIndex;
        // Mask 0xac3 covers every input to the overlay visibility: invalidate, isVisible,
        // playerState, isEnabled, isLive and isLiveLoading.
        long overlayFlags = dirtyFlags & 0xac3L;
        boolean notEnabled;
        if (overlayFlags != 0L) {
            // Unboxing treats null as false, so a null isEnabled makes notEnabled true.
            notEnabled = !ViewDataBinding.safeUnbox(isEnabled);
            if (overlayFlags != 0L) {
                if (notEnabled) {
                    // Bit 0x2000000000 records that the overlay also needs isLive, which triggers
                    // the later read of isLive.
                    dirtyFlags |= 0x2000000000L;
                } else {
                    dirtyFlags |= 0x1000000000L;
                }
            }
        } else {
            notEnabled = false;
        }
        Boolean liveLoadingValue;
        boolean isLiveLoading;
        Boolean liveValue;
        Drawable backwardDrawable;
        Drawable forwardDrawable;
        int fullscreenVisibility;
        int loadingVisibility;
        int liveHiddenVisibility;
        boolean seekEnabled;
        int liveVisibility;
        androidx.lifecycle.LiveData liveLoadingData;
        androidx.lifecycle.LiveData liveData;
        // This block runs when invalidate, playerState, fullscreen, isLive or isLiveLoading
        // changed, and each inner section reads only the LiveData that its own mask names.
        if ((0x8a3L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x883L) != 0L) {
                if (playerState != null) {
                    liveLoadingData = playerState.isLiveLoading;
                } else {
                    liveLoadingData = null;
                }
                // Registering slot 0 makes later isLiveLoading changes call onFieldChange(0, ...),
                // which sets bit 0x1; passing null drops the previous observer.
                updateLiveDataRegistration(0, liveLoadingData);
                if (liveLoadingData != null) {
                    liveLoadingValue = (Boolean) liveLoadingData.getValue();
                } else {
                    liveLoadingValue = null;
                }
                isLiveLoading = ViewDataBinding.safeUnbox(liveLoadingValue);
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
                // The panel, divider and slider are VISIBLE (0) while live loading and GONE (8)
                // otherwise. For example, a null isLiveLoading value counts as false and gives 8.
                if ((dirtyFlags & 0x881L) != 0L && !isLiveLoading) {
                    loadingVisibility = 8;
                } else {
                    loadingVisibility = 0;
                }
            } else {
                isLiveLoading = false;
                loadingVisibility = 0;
                liveLoadingData = null;
                liveLoadingValue = null;
            }
            // Mask 0x882 covers invalidate, playerState and isLive.
            long liveFlags = dirtyFlags & 0x882L;
            if (liveFlags != 0L) {
                if (playerState != null) {
                    liveData = playerState.isLive;
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(1, liveData);
                if (liveData != null) {
                    liveValue = (Boolean) liveData.getValue();
                } else {
                    liveValue = null;
                }
                boolean isLive = ViewDataBinding.safeUnbox(liveValue);
                if (liveFlags != 0L) {
                    if (isLive) {
                        dirtyFlags |= 0x8a0220000L;
                    } else {
                        dirtyFlags |= 0x450110000L;
                    }
                }
                // A live stream shows playerView, hides secondaryPlayerView, disables iconImage
                // and uses the ivs skip icons. A non-live stream inverts each of these and uses
                // ic_backward10 and ic_forward10.
                if (isLive) {
                    liveHiddenVisibility = 8;
                } else {
                    liveHiddenVisibility = 0;
                }
                seekEnabled = !isLive;
                liveVisibility = isLive ? 0 : 8;
                backwardDrawable = DrawableUtils.getDrawable(this.indicatorIcon.getContext(), isLive ? DrawableResources.ic_backward_ivs : DrawableResources.ic_backward10);
                forwardDrawable = isLive ? DrawableUtils.getDrawable(this.iconImage.getContext(), DrawableResources.ic_forward_ivs)
                        : DrawableUtils.getDrawable(this.iconImage.getContext(), DrawableResources.ic_forward10);
            } else {
                backwardDrawable = null;
                liveData = null;
                forwardDrawable = null;
                liveValue = null;
                liveHiddenVisibility = 0;
                seekEnabled = false;
                liveVisibility = 0;
            }
            // Mask 0x8a0 covers invalidate, playerState and fullscreen; the progress bar is
            // VISIBLE only in fullscreen.
            long fullscreenFlags = dirtyFlags & 0x8a0L;
            if (fullscreenFlags != 0L) {
                androidx.lifecycle.LiveData fullscreenData;
                if (playerState != null) {
                    fullscreenData = playerState.isFullscreenLiveData;
                } else {
                    fullscreenData = null;
                }
                updateLiveDataRegistration(5, fullscreenData);
                boolean isFullscreen = ViewDataBinding.safeUnbox(fullscreenData != null ? (Boolean) fullscreenData.getValue() : null);
                if (fullscreenFlags != 0L) {
                    dirtyFlags |= isFullscreen ? 134217728L : 67108864L;
                }
                fullscreenVisibility = isFullscreen ? 0 : 8;
            } else {
                fullscreenVisibility = 0;
            }
        } else {
            backwardDrawable = null;
            liveData = null;
            forwardDrawable = null;
            liveLoadingValue = null;
            liveLoadingData = null;
            liveValue = null;
            fullscreenVisibility = 0;
            loadingVisibility = 0;
            liveVisibility = 0;
            liveHiddenVisibility = 0;
            seekEnabled = false;
            isLiveLoading = false;
        }
        // Muted puts ic_play_button on the container and unmuted puts ic_pause_button; a null
        // isMuted counts as unmuted.
        long mutedFlags = dirtyFlags & 0x900L;
        Drawable playPauseDrawable;
        if (mutedFlags != 0L) {
            boolean muted = ViewDataBinding.safeUnbox(isMuted);
            if (mutedFlags != 0L) {
                dirtyFlags |= muted ? 8192L : 4096L;
            }
            if (muted) {
                playPauseDrawable = DrawableUtils.getDrawable(this.playButtonContainer.getContext(), DrawableResources.ic_play_button);
            } else {
                playPauseDrawable = DrawableUtils.getDrawable(this.playButtonContainer.getContext(), DrawableResources.ic_pause_button);
            }
        } else {
            playPauseDrawable = null;
        }
        int progress;
        if ((dirtyFlags & 0xc00L) != 0L) {
            // A null selectedIndex unboxes to 0, which sets the slider progress to 0.
            progress = ViewDataBinding.safeUnbox(selectedIndex);
        } else {
            progress = 0;
        }
        boolean notLive;
        // isLive is read here only when the player is disabled and the overlay needs it. This
        // covers passes where just isEnabled or isVisible changed and the first block skipped the
        // read; the earlier LiveData and value are reused if playerState is null.
        if ((dirtyFlags & 0x2000000000L) != 0L) {
            if (playerState != null) {
                liveData = playerState.isLive;
            }
            updateLiveDataRegistration(1, liveData);
            if (liveData != null) {
                liveValue = (Boolean) liveData.getValue();
            }
            boolean isLive = ViewDataBinding.safeUnbox(liveValue);
            if ((dirtyFlags & 0x882L) != 0L) {
                if (isLive) {
                    dirtyFlags |= 0x8a0220000L;
                } else {
                    dirtyFlags |= 0x450110000L;
                }
            }
            notLive = !isLive;
        } else {
            notLive = false;
        }
        long notEnabledFlags = dirtyFlags & 0xac3L;
        boolean notEnabledNotLive;
        // notEnabledNotLive holds only when the player is disabled and not live.
        if (notEnabledFlags != 0L) {
            if (notEnabled) {
                notEnabledNotLive = notLive;
            } else {
                notEnabledNotLive = false;
            }
            if (notEnabledFlags != 0L) {
                if (notEnabledNotLive) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
            }
        } else {
            notEnabledNotLive = false;
        }
        // Bit 0x200000000 means the overlay needs isLiveLoading; when only isEnabled changed, the
        // first block never read it. If the LiveData is absent, the value from earlier is used.
        if ((dirtyFlags & 0x200000000L) != 0L) {
            if (playerState != null) {
                liveLoadingData = playerState.isLiveLoading;
            }
            updateLiveDataRegistration(0, liveLoadingData);
            isLiveLoading = ViewDataBinding.safeUnbox(liveLoadingData != null ? (Boolean) liveLoadingData.getValue() : liveLoadingValue);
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
        boolean notEnabledLiveLoading;
        // notEnabledLiveLoading means disabled, not live and live loading. When it holds, the
        // overlay is forced VISIBLE and isVisible is never read.
        if (loadingFlags != 0L) {
            if (notEnabledNotLive) {
                notEnabledLiveLoading = isLiveLoading;
            } else {
                notEnabledLiveLoading = false;
            }
            if (loadingFlags != 0L) {
                if (notEnabledLiveLoading) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
        } else {
            notEnabledLiveLoading = false;
        }
        // Bit 0x80000 means isLiveLoading is true, so isLive is read again to give the status
        // layout a notLive value even in a pass where only isLiveLoading changed.
        if ((dirtyFlags & 0x80000L) != 0L) {
            if (playerState != null) {
                liveData = playerState.isLive;
            }
            updateLiveDataRegistration(1, liveData);
            boolean isLive = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : liveValue);
            if ((dirtyFlags & 0x882L) != 0L) {
                if (isLive) {
                    dirtyFlags |= 0x8a0220000L;
                } else {
                    dirtyFlags |= 0x450110000L;
                }
            }
            notLive = !isLive;
        }
        boolean visible;
        // Bit 0x400000 means the forced case did not hold, so the overlay follows isVisible, with
        // null counting as false.
        if ((dirtyFlags & 0x400000L) != 0L) {
            visible = ViewDataBinding.safeUnbox(isVisible);
        } else {
            visible = false;
        }
        long statusFlags = dirtyFlags & 0x883L;
        int statusVisibility;
        if (statusFlags != 0L) {
            // The status layout is VISIBLE only when live loading and not live. For example,
            // isLiveLoading true with isLive false gives 0, and isLive true gives 8.
            if (!isLiveLoading) {
                notLive = false;
            }
            if (statusFlags != 0L) {
                dirtyFlags |= notLive ? 549755813888L : 274877906944L;
            }
            statusVisibility = notLive ? 0 : 8;
        } else {
            statusVisibility = 0;
        }
        long overlayVisibilityFlags = dirtyFlags & 0xac3L;
        int overlayVisibility;
        if (overlayVisibilityFlags != 0L) {
            // The overlay is VISIBLE (0) if forced or isVisible, and otherwise INVISIBLE (4),
            // which keeps its space. For example, disabled, not live and live loading shows it
            // even with isVisible false, while enabled with isVisible false hides it.
            if (notEnabledLiveLoading) {
                visible = true;
            }
            if (overlayVisibilityFlags != 0L) {
                dirtyFlags |= visible ? 33554432L : 16777216L;
            }
            overlayVisibility = visible ? 0 : 4;
        } else {
            overlayVisibility = 0;
        }
        // Each view is written only when a bit in its own mask was set, so changes to unrelated
        // inputs leave it untouched.
        if ((dirtyFlags & 0x883L) != 0L) {
            this.statusLayout.setVisibility(statusVisibility);
        }
        if ((dirtyFlags & 0x882L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.indicatorIcon, backwardDrawable);
            this.iconImage.setEnabled(seekEnabled);
            ImageViewBindingAdapter.setImageDrawable(this.iconImage, forwardDrawable);
            this.playerView.setVisibility(liveVisibility);
            this.secondaryPlayerView.setVisibility(liveHiddenVisibility);
        }
        if ((0x880L & dirtyFlags) != 0L) {
            // All three children receive the same model whenever playerState changed or everything
            // was invalidated.
            this.playbackControls.setPlayerState(playerState);
            this.bottomBar.setPlayerState(playerState);
            this.toolbarBinding.setPlayerState(playerState);
        }
        if ((dirtyFlags & 0x900L) != 0L) {
            ViewBindingAdapter.setBackground(this.playButtonContainer, playPauseDrawable);
        }
        if ((dirtyFlags & 0x8a0L) != 0L) {
            this.progressBar.setVisibility(fullscreenVisibility);
        }
        if ((dirtyFlags & 0x881L) != 0L) {
            this.panelLayout.setVisibility(loadingVisibility);
            this.divider.setVisibility(loadingVisibility);
            this.slider.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0xc00L) != 0L) {
            SeekBarBindingAdapter.setProgress(this.slider, progress);
        }
        if ((dirtyFlags & 0xac3L) != 0L) {
            this.overlayContainer.setVisibility(overlayVisibility);
        }
        // The children run after this binding's own views and flush whatever bits they hold,
        // whether or not this pass touched them.
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
        ViewDataBinding.executeBindingsOn(this.bottomBar);
        ViewDataBinding.executeBindingsOn(this.playbackControls);
    }

    @Override
    public final boolean hasPendingBindings() {
        // This binding's own flags are checked under the lock and the children's outside it; any
        // pending child makes this binding pending.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (bottomBar.hasPendingBindings()) {
            return true;
        }
        if (playbackControls.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x800 is in every mask in executeBindings, so the next pass recomputes and
            // writes every view. The children keep their own flags, so they are invalidated
            // separately.
            this.dirtyFlags = 2048L;
        }
        toolbarBinding.invalidateAll();
        bottomBar.invalidateAll();
        playbackControls.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, Object object, int n2) {
        // Slots 0, 1 and 5 are the LiveData registrations made in executeBindings, and slots 2 to
        // 4 carry the included binding types. Only a change id of 0 sets the slot's bit and
        // returns true, and unknown slots return false.
        Object object2;
        boolean z = false;
        long flag;
        switch (n) {
            case 0:
                object2 = (androidx.lifecycle.MutableLiveData) object;
                flag = 0x1L;
                break;
            case 1:
                object2 = (androidx.lifecycle.MutableLiveData) object;
                flag = 0x2L;
                break;
            case 2:
                object2 = (ErrorContentBinding) object;
                flag = 0x4L;
                break;
            case 3:
                object2 = (ViewConnectingBinding) object;
                flag = 0x8L;
                break;
            case 4:
                object2 = (ItemTextBinding) object;
                flag = 0x10L;
                break;
            case 5:
                object2 = (androidx.lifecycle.MutableLiveData) object;
                flag = 0x20L;
                break;
            default:
                return false;
        }

        if (n2 == 0) {
            synchronized (this) {
                this.dirtyFlags |= flag;
            }
            z = true;
        }

        return z;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The children get the same owner, so the LiveData they observe follows this binding's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
        bottomBar.setLifecycleOwner(lifecycleOwner);
        playbackControls.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        // Each id maps to one input, and id 5 (isVisible) is handled inline by setting bit 0x200.
        // A value of the wrong type throws ClassCastException, and unknown ids return false.
        if (8 == variableId) {
            setIsEnabled((Boolean) obj);
        } else if (4 == variableId) {
            setPlayerState((PlayerViewModel) obj);
        } else if (6 == variableId) {
            setIsMuted((Boolean) obj);
        } else if (5 == variableId) {
            this.isVisible = (Boolean) obj;
            synchronized (this) {
                this.dirtyFlags |= 0x200L;
            }
            notifyPropertyChanged(5);
            super.requestRebind();
        } else {
            if (18 != variableId) {
                return false;
            }
            setSelectedIndex((Integer) obj);
        }

        return true;
    }
}
