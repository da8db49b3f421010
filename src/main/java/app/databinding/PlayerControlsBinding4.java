/*
 * Drives the player overlay's controls from a player view model and a few nullable flags. Setters
 * and LiveData callbacks set bits in mDirtyFlags, requestRebind schedules executeBindings, and
 * each pass recomputes only the visibilities, drawables and progress whose input bits are dirty.
 * Three LiveData values of the view model (live loading, live, and full screen in
 * picture-in-picture) are observed through updateLiveDataRegistration, so their changes come back
 * through onFieldChange as new dirty bits. Three included layouts act as child bindings: they are
 * invalidated with this binding, receive its lifecycle owner and the view model, and have their
 * own pending work run at the end of each pass.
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

import androidx.annotation.Nullable;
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

public final class PlayerControlsBinding4 extends PlayerOverlayBinding  {
    /**
     * Records which binding slots are filled by included layouts; the size 22 matches the slot
     * count passed to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(22);
    /**
     * Views that carry an id but take no binding expression; they still get slots 17 to 21 so the
     * superclass can hold references to them.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Low bits: 0x1 live-loading LiveData, 0x2 live LiveData, 0x4/0x8/0x10 the error, connecting
     * and ItemTextBinding includes, 0x20 full-screen-in-PiP LiveData, 0x40 visible, 0x80
     * playerState, 0x100 isMuted, 0x200 isVisible, 0x400 selectedIndex, 0x800 full invalidation.
     * Higher bits are only set on the local copy during a pass. The initial -1 makes the binding
     * pending before its first pass.
     */
    public long mDirtyFlags = -1L;
    /**
     * Slot 12 is not passed to the superclass, so this class keeps its own reference; it receives
     * the play or pause drawable as its background.
     */
    public final FrameLayout playPauseIconFrame;

    static {
        // The view in slot 1 hosts the error and connecting layouts in slots 15 and 16, and the
        // view in slot 2 hosts the video-off layout in slot 14, which the constructor casts to
        // ItemTextBinding.
        sIncludes.setIncludes(1, new String[]{"error_layout", "view_connecting"}, new int[]{15, 16},
                new int[]{LayoutResources.error_layout, LayoutResources.view_connecting});
        sIncludes.setIncludes(2, new String[]{"video_off_layout"}, new int[]{14}, new int[]{LayoutResources.video_off_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.vod_time, 17);
        sViewsWithIds.put(ViewIds.vod_player_time, 18);
        sViewsWithIds.put(ViewIds.play_pause_button, 19);
        sViewsWithIds.put(ViewIds.keyMomentsGuideline, 20);
        sViewsWithIds.put(ViewIds.keyMomentsRvLandscape, 21);
    }

    public PlayerControlsBinding4(View root, DataBindingComponent bindingComponent) {
        // mapBindings uses sIncludes and sViewsWithIds to place every bound view, included binding
        // and id-only view into the 22 slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private PlayerControlsBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LinearLayout) bindings[6]
            , (ImageView) bindings[11]
            , (ConstraintLayout) bindings[1]
            , (ViewConnectingBinding) bindings[16]
            , (ErrorContentBinding) bindings[15]
            , (ImageView) bindings[13]
            , (Guideline) bindings[20]
            , (RecyclerView) bindings[21]
            , (ProgressBar) bindings[5]
            , (FrameLayout) bindings[19]
            , (ConstraintLayout) bindings[2]
            , (PlayerView) bindings[3]
            , (PlayerView) bindings[4]
            , (CardView) bindings[0]
            , (LinearLayout) bindings[10]
            , (View) bindings[7]
            , (SeekBar) bindings[9]
            , (ItemTextBinding) bindings[14]
            , (TextView) bindings[17]
            , (FrameLayout) bindings[8]
            );
        // Clearing the tags removes the markers used to locate the views during mapping.
        this.controlsAirPlay.setTag(null);
        this.controlsCastButton.setTag(null);
        this.controlsContainer.setTag(null);
        // Registers each included binding as a child of this one, so the child's rebind requests
        // are routed through this binding.
        setContainedBinding(this.includeConnecting);
        setContainedBinding(this.includeError);
        this.indicatorIcon.setTag(null);
        // Assigned after super returns because the superclass has no field for slot 12; its tag is
        // cleared like the others.
        this.playPauseIconFrame = (FrameLayout) bindings[12];
        this.playPauseIconFrame.setTag(null);
        this.pgbWebinar.setTag(null);
        this.playbackControls.setTag(null);
        this.playerClear.setTag(null);
        this.playerEncrypted.setTag(null);
        this.playerSwitchWrapper.setTag(null);
        this.layoutAirPlayInfo.setTag(null);
        this.playerUiControlsDivider.setTag(null);
        this.positionalSeekBar.setTag(null);
        setContainedBinding(this.quizOptionsWrapper);
        this.webinarContainer.setTag(null);
        setRootTag(root);
        // Marks a full invalidation for this binding and its includes, so the first pass fills
        // every view.
        invalidateAll();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            // Reports pending work if this binding or any include has some, because
            // executeBindings also runs the includes' passes.
            if (quizOptionsWrapper.hasPendingBindings()) {
                return true;
            }
            if (includeError.hasPendingBindings()) {
                return true;
            }
            if (includeConnecting.hasPendingBindings()) {
                return true;
            }
            return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x800 appears in every mask tested in executeBindings, so this single bit
                // recomputes and rewrites everything.
                mDirtyFlags = 2048L;
            }
            quizOptionsWrapper.invalidateAll();
            includeError.invalidateAll();
            includeConnecting.invalidateAll();
            requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 1 and 5 are the local slots passed to updateLiveDataRegistration for the view
        // model's LiveData. Ids 2 to 4 go to the handlers for the included bindings, and any other
        // id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePlayerStateIsLiveLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangePlayerStateIsLive((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeIncludeError((ErrorContentBinding) object, fieldId);
            case 3 :
                return onChangeIncludeConnecting((ViewConnectingBinding) object, fieldId);
            case 4 :
                return onChangeQuizOptionsWrapper((ItemTextBinding) object, fieldId);
            case 5 :
                return onChangePlayerStateIsFullScreenInPip((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlayerStateIsLiveLoading(androidx.lifecycle.MutableLiveData PlayerStateIsLiveLoading, int fieldId) {
        // Only fieldId 0 sets the bit and returns true to request a rebind; any other id is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangePlayerStateIsLive(androidx.lifecycle.MutableLiveData PlayerStateIsLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeIncludeError(ErrorContentBinding IncludeError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeIncludeConnecting(ViewConnectingBinding IncludeConnecting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeQuizOptionsWrapper(ItemTextBinding QuizOptionsWrapper, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangePlayerStateIsFullScreenInPip(androidx.lifecycle.MutableLiveData PlayerStateIsFullScreenInPip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }
    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passing the owner to super lets this binding's LiveData registrations observe, and
        // passing it to each include lets them observe their own LiveData.
        super.setLifecycleOwner(lifecycleOwner);
        quizOptionsWrapper.setLifecycleOwner(lifecycleOwner);
        includeError.setLifecycleOwner(lifecycleOwner);
        includeConnecting.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Ids 8, 4, 6, 5 and 18 select visible, playerState, isMuted, isVisible and
            // selectedIndex; an unknown id returns false.
            if (8 == variableId) {
                setVisible((Boolean) variable);
            }
            else if (4 == variableId) {
                setPlayerState((PlayerViewModel) variable);
            }
            else if (6 == variableId) {
                setIsMuted((Boolean) variable);
            }
            else if (5 == variableId) {
                // isVisible is stored inline rather than through a setter, but it follows the same
                // steps: store the value, set bit 0x200, notify property 5 and request a rebind.
                this.mIsVisible = (Boolean) variable;
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                notifyPropertyChanged(5);
                super.requestRebind();
            }
            else if (18 == variableId) {
                setSelectedIndex((Integer) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public final void setPlayerState(@Nullable PlayerViewModel PlayerState) {
        // Bit 0x80 is in every LiveData-related mask, so replacing the view model re-reads all
        // three LiveData values and moves their observers to the new model.
        this.mPlayerState = PlayerState;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public final void setIsMuted(@Nullable java.lang.Boolean isMuted) {
        this.mIsMuted = isMuted;
        synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
    }
    @Override
    public final void setVisible(@Nullable Boolean visible) {
        this.mVisible = visible;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public final void setSelectedIndex(@Nullable java.lang.Integer SelectedIndex) {
        this.selectedIndex = SelectedIndex;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the flags in one locked step lets changes made during the pass
            // set fresh bits for a later pass.
            mDirtyFlags = 0;
        }
        java.lang.Boolean visible = mVisible;
        PlayerViewModel playerState = mPlayerState;
        java.lang.Boolean isMuted = mIsMuted;
        java.lang.Boolean isVisible = mIsVisible;
        java.lang.Integer selectedIndex = this.selectedIndex;
        // 0xac3 covers full invalidation, isVisible, playerState, visible, and the live and
        // live-loading LiveData, which are all the inputs of the webinar container's visibility.
        long visibleDirtyFlags = dirtyFlags & 0xac3L;
        boolean notVisible;
        if (visibleDirtyFlags != 0L) {
            // read !safeUnbox(visible)
            notVisible = !ViewDataBinding.safeUnbox(visible);
            if (visibleDirtyFlags != 0L) {
                if (notVisible) {
                    // The notVisible branch bit tells the later notLive block to read isLive; when
                    // visible is true, notLive stays false unless the live-loading bit set below
                    // asks for it.
                    dirtyFlags |= 0x2000000000L;
                } else {
                    dirtyFlags |= 0x1000000000L;
                }
            }
        } else {
            notVisible = false;
        }
        java.lang.Boolean playerStateIsLiveLoadingValue;
        boolean isLiveLoading;
        java.lang.Boolean playerStateIsLiveValue;
        Drawable backwardDrawable;
        Drawable forwardDrawable;
        int pgbWebinarVisibility;
        int liveLoadingVisibility;
        int playerEncryptedVisibility;
        boolean indicatorIconEnabled;
        int playerClearVisibility;
        androidx.lifecycle.LiveData playerStateIsLiveLoading;
        androidx.lifecycle.LiveData playerStateIsLive;
        // 0x8a3 groups the inputs that depend on the view model's LiveData; when none of them is
        // dirty every derived value keeps a neutral default and the matching views are not
        // written.
        if ((dirtyFlags & 0x8a3L) != 0L) {
            if ((dirtyFlags & 0x883L) != 0L) {
                if (playerState != null) {
                    // read playerState.isLiveLoading
                    playerStateIsLiveLoading = playerState.isLiveLoading;
                } else {
                    playerStateIsLiveLoading = null;
                }
                // Registering under local id 0 observes this LiveData. Passing null when there is
                // no view model drops the previous registration, so a model that has been removed
                // no longer updates the overlay.
                updateLiveDataRegistration(0, playerStateIsLiveLoading);
                if (playerStateIsLiveLoading != null) {
                    playerStateIsLiveLoadingValue = (Boolean) playerStateIsLiveLoading.getValue();
                } else {
                    playerStateIsLiveLoadingValue = null;
                }
                // A null model, a null LiveData and a null value all unbox to false.
                isLiveLoading = ViewDataBinding.safeUnbox(playerStateIsLiveLoadingValue);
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
                // Example: live loading false gives 8 (GONE) for the air-play info, the divider
                // and the seek bar, and true gives 0 (VISIBLE).
                if ((dirtyFlags & 0x881L) != 0L && !isLiveLoading) {
                    liveLoadingVisibility = 8;
                } else {
                    liveLoadingVisibility = 0;
                }
            } else {
                isLiveLoading = false;
                liveLoadingVisibility = 0;
                playerStateIsLiveLoading = null;
                playerStateIsLiveLoadingValue = null;
            }
            long isLiveDirtyFlags = dirtyFlags & 0x882L;
            if (isLiveDirtyFlags != 0L) {
                if (playerState != null) {
                    // read playerState.isLive
                    playerStateIsLive = playerState.isLive;
                } else {
                    playerStateIsLive = null;
                }
                updateLiveDataRegistration(1, playerStateIsLive);
                if (playerStateIsLive != null) {
                    playerStateIsLiveValue = (Boolean) playerStateIsLive.getValue();
                } else {
                    playerStateIsLiveValue = null;
                }
                boolean isLive = ViewDataBinding.safeUnbox(playerStateIsLiveValue);
                if (isLiveDirtyFlags != 0L) {
                    if (isLive) {
                        // These constants record the true or false branch of isLive in the local
                        // copy for the later checks.
                        dirtyFlags |= 0x8a0220000L;
                    } else {
                        dirtyFlags |= 0x450110000L;
                    }
                }
                // A live stream hides playerEncrypted (8), shows playerClear (0) and disables
                // indicatorIcon. A stream that is not live does the opposite and swaps the
                // ic_backward_ivs and ic_forward_ivs icons for ic_backward10 and ic_forward10.
                if (isLive) {
                    playerEncryptedVisibility = 8;
                } else {
                    playerEncryptedVisibility = 0;
                }
                indicatorIconEnabled = !isLive;
                playerClearVisibility = isLive ? 0 : 8;
                // The backward icon is resolved with controlsCastButton's context and shown on
                // controlsCastButton, and the forward icon goes to indicatorIcon.
                backwardDrawable = DrawableUtils.getDrawable(this.controlsCastButton.getContext(), isLive ? DrawableResources.ic_backward_ivs : DrawableResources.ic_backward10);
                forwardDrawable = isLive ? DrawableUtils.getDrawable(indicatorIcon.getContext(), DrawableResources.ic_forward_ivs)
                        : DrawableUtils.getDrawable(indicatorIcon.getContext(), DrawableResources.ic_forward10);
            } else {
                backwardDrawable = null;
                playerStateIsLive = null;
                forwardDrawable = null;
                playerStateIsLiveValue = null;
                playerEncryptedVisibility = 0;
                indicatorIconEnabled = false;
                playerClearVisibility = 0;
            }
            long fullScreenInPipDirtyFlags = dirtyFlags & 0x8a0L;
            if (fullScreenInPipDirtyFlags != 0L) {
                androidx.lifecycle.LiveData playerStateIsFullScreenInPip;
                if (playerState != null) {
                    // read playerState.isFullScreenInPip
                    playerStateIsFullScreenInPip = playerState.isFullScreenInPip;
                } else {
                    playerStateIsFullScreenInPip = null;
                }
                // Local id 5 routes changes of this LiveData to
                // onChangePlayerStateIsFullScreenInPip, which sets bit 0x20.
                updateLiveDataRegistration(5, playerStateIsFullScreenInPip);
                boolean isFullScreenInPip = ViewDataBinding.safeUnbox(playerStateIsFullScreenInPip != null ? (Boolean) playerStateIsFullScreenInPip.getValue() : null);
                if (fullScreenInPipDirtyFlags != 0L) {
                    dirtyFlags |= isFullScreenInPip ? 134217728L : 67108864L;
                }
                // The progress bar is VISIBLE only while isFullScreenInPip is true, and GONE
                // otherwise, including when it is null.
                pgbWebinarVisibility = isFullScreenInPip ? 0 : 8;
            } else {
                pgbWebinarVisibility = 0;
            }
        } else {
            backwardDrawable = null;
            playerStateIsLive = null;
            forwardDrawable = null;
            playerStateIsLiveLoadingValue = null;
            playerStateIsLiveLoading = null;
            playerStateIsLiveValue = null;
            pgbWebinarVisibility = 0;
            liveLoadingVisibility = 0;
            playerClearVisibility = 0;
            playerEncryptedVisibility = 0;
            indicatorIconEnabled = false;
            isLiveLoading = false;
        }
        long isMutedDirtyFlags = dirtyFlags & 0x900L;
        Drawable playPauseDrawable;
        if (isMutedDirtyFlags != 0L) {
            // read safeUnbox(isMuted) ? @drawable/ic_play_button : @drawable/ic_pause_button
            boolean isMutedValue = ViewDataBinding.safeUnbox(isMuted);
            if (isMutedDirtyFlags != 0L) {
                dirtyFlags |= isMutedValue ? 8192L : 4096L;
            }
            if (isMutedValue) {
                playPauseDrawable = DrawableUtils.getDrawable(playPauseIconFrame.getContext(), DrawableResources.ic_play_button);
            } else {
                playPauseDrawable = DrawableUtils.getDrawable(playPauseIconFrame.getContext(), DrawableResources.ic_pause_button);
            }
        } else {
            playPauseDrawable = null;
        }
        int selectedIndexValue;
        if ((dirtyFlags & 0xc00L) != 0L) {
            // A null selectedIndex unboxes to 0, which resets the seek bar progress.
            selectedIndexValue = ViewDataBinding.safeUnbox(selectedIndex);
        } else {
            selectedIndexValue = 0;
        }
        boolean notLive;
        // notLive is needed here only when visible is false. isLive is re-read because the earlier
        // block runs only under its own mask 0x882, so a pass triggered by visible alone would
        // otherwise lack the value.
        if ((dirtyFlags & 0x2000000000L) != 0L) {
            if (playerState != null) {
                playerStateIsLive = playerState.isLive;
            }
            updateLiveDataRegistration(1, playerStateIsLive);
            if (playerStateIsLive != null) {
                playerStateIsLiveValue = (Boolean) playerStateIsLive.getValue();
            }
            boolean isLive = ViewDataBinding.safeUnbox(playerStateIsLiveValue);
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
        long notVisibleDirtyFlags = dirtyFlags & 0xac3L;
        boolean notVisibleAndNotLive;
        if (notVisibleDirtyFlags != 0L) {
            // !visible && !isLive
            if (notVisible) {
                notVisibleAndNotLive = notLive;
            } else {
                notVisibleAndNotLive = false;
            }
            if (notVisibleDirtyFlags != 0L) {
                if (notVisibleAndNotLive) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
            }
        } else {
            notVisibleAndNotLive = false;
        }
        // Live loading is re-read only when notVisibleAndNotLive is true and the earlier block may
        // have skipped it. If the LiveData is gone, the value already read is used instead.
        if ((dirtyFlags & 0x200000000L) != 0L) {
            if (playerState != null) {
                playerStateIsLiveLoading = playerState.isLiveLoading;
            }
            updateLiveDataRegistration(0, playerStateIsLiveLoading);
            isLiveLoading = ViewDataBinding.safeUnbox(playerStateIsLiveLoading != null ? (Boolean) playerStateIsLiveLoading.getValue() : playerStateIsLiveLoadingValue);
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
        long hiddenLiveLoadingDirtyFlags = dirtyFlags & 0xac3L;
        boolean hiddenLiveLoading;
        // hiddenLiveLoading is true only when the overlay is hidden, the stream is not live and it
        // is still loading.
        if (hiddenLiveLoadingDirtyFlags != 0L) {
            // !visible && !isLive && isLiveLoading
            if (notVisibleAndNotLive) {
                hiddenLiveLoading = isLiveLoading;
            } else {
                hiddenLiveLoading = false;
            }
            if (hiddenLiveLoadingDirtyFlags != 0L) {
                if (hiddenLiveLoading) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
        } else {
            hiddenLiveLoading = false;
        }
        // Bit 0x80000 is set whenever isLiveLoading is true, so notLive is refreshed here for the
        // air-play rule even when visible was true and the earlier notLive block was skipped.
        if ((dirtyFlags & 0x80000L) != 0L) {
            if (playerState != null) {
                playerStateIsLive = playerState.isLive;
            }
            updateLiveDataRegistration(1, playerStateIsLive);
            boolean isLive = ViewDataBinding.safeUnbox(playerStateIsLive != null ? (Boolean) playerStateIsLive.getValue() : playerStateIsLiveValue);
            if ((dirtyFlags & 0x882L) != 0L) {
                if (isLive) {
                    dirtyFlags |= 0x8a0220000L;
                } else {
                    dirtyFlags |= 0x450110000L;
                }
            }
            notLive = !isLive;
        }
        boolean isVisibleValue;
        // isVisible matters only when hiddenLiveLoading is false (bit 0x400000); otherwise the
        // container is shown anyway.
        if ((dirtyFlags & 0x400000L) != 0L) {
            isVisibleValue = ViewDataBinding.safeUnbox(isVisible);
        } else {
            isVisibleValue = false;
        }
        long airPlayDirtyFlags = dirtyFlags & 0x883L;
        int controlsAirPlayVisibility;
        if (airPlayDirtyFlags != 0L) {
            // isLiveLoading && !isLive ? View.VISIBLE : View.GONE
            if (!isLiveLoading) {
                notLive = false;
            }
            if (airPlayDirtyFlags != 0L) {
                dirtyFlags |= notLive ? 549755813888L : 274877906944L;
            }
            controlsAirPlayVisibility = notLive ? 0 : 8;
        } else {
            controlsAirPlayVisibility = 0;
        }
        long webinarDirtyFlags = dirtyFlags & 0xac3L;
        int webinarContainerVisibility;
        if (webinarDirtyFlags != 0L) {
            // hiddenLiveLoading || isVisible ? View.VISIBLE : View.INVISIBLE
            if (hiddenLiveLoading) {
                isVisibleValue = true;
            }
            if (webinarDirtyFlags != 0L) {
                dirtyFlags |= isVisibleValue ? 33554432L : 16777216L;
            }
            webinarContainerVisibility = isVisibleValue ? 0 : 4;
        } else {
            webinarContainerVisibility = 0;
        }
        // Each view is written only when a bit of its own input mask is in the local copy, so
        // unrelated changes leave it untouched.
        if ((dirtyFlags & 0x883L) != 0L) {
            this.controlsAirPlay.setVisibility(controlsAirPlayVisibility);
        }
        if ((dirtyFlags & 0x882L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.controlsCastButton, backwardDrawable);
            this.indicatorIcon.setEnabled(indicatorIconEnabled);
            ImageViewBindingAdapter.setImageDrawable(this.indicatorIcon, forwardDrawable);
            this.playerClear.setVisibility(playerClearVisibility);
            this.playerEncrypted.setVisibility(playerEncryptedVisibility);
        }
        if ((dirtyFlags & 0x880L) != 0L) {
            // Under 0x880, the view model is handed to the three includes whenever it changes or
            // everything is invalidated.
            this.includeConnecting.setExternalVisibilityObservableData(playerState);
            this.includeError.setExternalErrorObservableData(playerState);
            this.quizOptionsWrapper.setPlayerState(playerState);
        }
        if ((dirtyFlags & 0x900L) != 0L) {
            ViewBindingAdapter.setBackground(this.playPauseIconFrame, playPauseDrawable);
        }
        if ((dirtyFlags & 0x8a0L) != 0L) {
            this.pgbWebinar.setVisibility(pgbWebinarVisibility);
        }
        if ((dirtyFlags & 0x881L) != 0L) {
            this.layoutAirPlayInfo.setVisibility(liveLoadingVisibility);
            this.playerUiControlsDivider.setVisibility(liveLoadingVisibility);
            this.positionalSeekBar.setVisibility(liveLoadingVisibility);
        }
        if ((dirtyFlags & 0xc00L) != 0L) {
            // The seek bar's progress follows selectedIndex whenever it or the full-invalidation
            // bit is dirty.
            SeekBarBindingAdapter.setProgress(this.positionalSeekBar, selectedIndexValue);
        }
        if ((dirtyFlags & 0xac3L) != 0L) {
            this.webinarContainer.setVisibility(webinarContainerVisibility);
        }
        // The includes' pending bindings run last and synchronously, so they bind against the view
        // model passed to them just above in this same pass.
        executeBindingsOn(quizOptionsWrapper);
        executeBindingsOn(includeError);
        executeBindingsOn(includeConnecting);
    }
}
