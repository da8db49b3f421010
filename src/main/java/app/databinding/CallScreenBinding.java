/*
 * Binds a call participant tile to a StageViewModel: the view model's stageState LiveData yields a
 * ChatUserState, whose fields decide the avatar image, the name or local-user label, the
 * description and the visibility of several views. A bit mask, mDirtyFlags, guarded by this
 * object's monitor, records what changed. Setters and change callbacks set bits and request a
 * rebind, and executeBindings snapshots and clears the mask, recomputes values only when bit 4, 16
 * or 64 is set, and applies them in one pass. Three included layouts are attached as child
 * bindings and receive the same lifecycle owner, invalidation and execution as this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.chat.ui.BindingAdapters;
import app.ivs.stage.StageViewModel;
import app.ivs.state.ChatUserState;
import app.resources.LayoutResources;
import app.resources.StringIds;
import app.resources.ViewIds;

import com.cynerix.ivs.uiwidget.addaimageview.AddaImageView;
import com.airbnb.lottie.LottieAnimationView;
import com.amazonaws.ivs.player.PlayerView;

/**
 * Fills the view fields declared by VideoCallBinding from a 32-slot array built by mapBindings,
 * and keeps those views in step with the view model's participant state.
 */
public final class CallScreenBinding extends VideoCallBinding {

    /**
     * Slot 0 includes view_connecting and error_layout at binding indexes 9 and 10, and slot 1
     * includes video_off_layout at index 8; the constructor casts those indexes to the child
     * binding types.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps view ids to binding indexes 11 to 31 so mapBindings puts each found view in its slot;
     * indexes 0 to 7 belong to the views whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits 1, 2 and 8 mark a change reported by videoOffBinding, connectingBinding and
     * connectingBinding2, bit 4 the stageState LiveData, bit 16 a new view model and bit 64 a full
     * invalidation. It starts at -1, with every bit set, until invalidateAll narrows it to 64.
     */
    public long mDirtyFlags;

    @Override
    public final void clearState() {
    }

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(28);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"view_connecting", "error_layout"}, new int[]{9, 10}, new int[]{LayoutResources.view_connecting, LayoutResources.error_layout});
        sIncludes.setIncludes(1, new String[]{"video_off_layout"}, new int[]{8}, new int[]{LayoutResources.video_off_layout});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.loadingRoot, 11);
        sViewsWithIds.put(ViewIds.guidelineTop, 12);
        sViewsWithIds.put(ViewIds.loadingView, 13);
        sViewsWithIds.put(ViewIds.tvTitle, 14);
        sViewsWithIds.put(ViewIds.tvDesc, 15);
        sViewsWithIds.put(ViewIds.guideline, 16);
        sViewsWithIds.put(ViewIds.screen_share_preview_view, 17);
        sViewsWithIds.put(ViewIds.preview_view, 18);
        sViewsWithIds.put(ViewIds.screenShareDummyView, 19);
        sViewsWithIds.put(ViewIds.userPreviewView, 20);
        sViewsWithIds.put(ViewIds.userDummyView, 21);
        sViewsWithIds.put(ViewIds.audioMuteIv, 22);
        sViewsWithIds.put(ViewIds.audioMuteTv, 23);
        sViewsWithIds.put(ViewIds.dummyAudioMuteTv, 24);
        sViewsWithIds.put(ViewIds.btnAudio, 25);
        sViewsWithIds.put(ViewIds.btnSwitchCamera, 26);
        sViewsWithIds.put(ViewIds.btnVideo, 27);
        sViewsWithIds.put(ViewIds.speakingIndicator, 28);
        sViewsWithIds.put(ViewIds.initialsText, 29);
        sViewsWithIds.put(ViewIds.handRaisedIcon, 30);
        sViewsWithIds.put(ViewIds.nameBackground, 31);
    }

    public CallScreenBinding(View view, DataBindingComponent dataBindingComponent) {
        // mapBindings finds the views for 32 slots, and the private constructor casts each slot to
        // the type the superclass expects.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 32, sIncludes, sViewsWithIds));
    }

    private CallScreenBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (AddaImageView) bindings[3], (ToggleButton) bindings[25], (AppCompatImageView) bindings[26], (ToggleButton) bindings[27], (ConnectingLayoutBinding2) bindings[9], (ConstraintLayout) bindings[2], (VideoOffLayoutBinding) bindings[10], (TextView) bindings[7], (LottieAnimationView) bindings[13], (TextView) bindings[6], (TextView) bindings[4], (ConstraintLayout) bindings[1], (PlayerView) bindings[18], (ConstraintLayout) bindings[19], (PlayerView) bindings[17], (View) bindings[5], (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[14], (ConstraintLayout) bindings[21], (PlayerView) bindings[20], (ConnectingLayoutBinding) bindings[8], (ViewFlipper) bindings[0], (View) bindings[28], (TextView) bindings[29], (View) bindings[30], (View) bindings[31]);
        // The constructor starts fully dirty, and invalidateAll at the end replaces this with the
        // invalidate-all bit.
        this.mDirtyFlags = -1;
        // Each bound view's layout tag is cleared once its slot has been read.
        this.avatarView.setTag(null);
        // Each included binding is attached to this parent before the first rebind.
        setContainedBinding(this.connectingBinding2);
        this.contentLayout.setTag(null);
        setContainedBinding(this.videoOffBinding);
        this.labelView.setTag(null);
        this.nameView.setTag(null);
        this.descriptionView.setTag(null);
        this.stageLayout.setTag(null);
        this.overlayView.setTag(null);
        setContainedBinding(this.connectingBinding);
        this.viewFlipper.setTag(null);
        // Records this binding on the root view.
        setRootTag(view);
        // Marks everything dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Own flags are read under the same lock the setters use; the children are then asked in
        // turn, so a pending change in any included binding also counts as pending here.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.connectingBinding.hasPendingBindings()) {
            return true;
        }
        if (this.connectingBinding2.hasPendingBindings()) {
            return true;
        }
        if (this.videoOffBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flags are assigned rather than ORed, because 64 alone is enough for
            // executeBindings to recompute every value.
            this.mDirtyFlags = 64;
        }
        // The children are invalidated too, then one rebind is requested for the whole tree.
        this.connectingBinding.invalidateAll();
        this.connectingBinding2.invalidateAll();
        this.videoOffBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Each onChange handler accepts only fieldId 0: it sets its own bit (1 here, and 2, 4 and 8
     * below) and returns true. Any other fieldId returns false, so the change is treated as not
     * affecting this binding.
     */
    private boolean onChangeVideoOffBinding(VideoOffLayoutBinding videoOffLayoutBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeConnectingBinding(ConnectingLayoutBinding connectingLayoutBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Bit 4 is inside the mask 84, so a stageState change, unlike bits 1, 2 and 8, makes
     * executeBindings recompute and reapply the tile.
     */
    private boolean onChangeStageState(MutableLiveData stageState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeConnectingBinding2(ConnectingLayoutBinding2 connectingLayoutBinding2, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the handler: 0 videoOffBinding, 1 connectingBinding, 2 the stageState
        // LiveData registered in executeBindings, 3 connectingBinding2. Any other id returns
        // false.
        if (localFieldId == 0) {
            return onChangeVideoOffBinding((VideoOffLayoutBinding) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeConnectingBinding((ConnectingLayoutBinding) object, fieldId);
        }
        if (localFieldId == 2) {
            return onChangeStageState((MutableLiveData) object, fieldId);
        }
        if (localFieldId != 3) {
            return false;
        }
        return onChangeConnectingBinding2((ConnectingLayoutBinding2) object, fieldId);
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The children get the same owner so their LiveData observers follow the same lifecycle as
        // the stageState observer of this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.connectingBinding.setLifecycleOwner(lifecycleOwner);
        this.connectingBinding2.setLifecycleOwner(lifecycleOwner);
        this.videoOffBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Id 4 goes to setViewModel and id 10 is answered with true. Any other id returns false,
        // reporting that the variable is not used by this layout.
        if (4 == variableId) {
            setViewModel((StageViewModel) variable);
        } else if (10 != variableId) {
            return false;
        } else {
            Boolean isSwitchCamVisible = (Boolean) variable;
        }
        return true;
    }

    @Override
    public final void setViewModel(StageViewModel stageViewModel) {
        // The field is replaced before bit 16 is set, so the next executeBindings reads the new
        // model.
        this.viewModel = stageViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        // Property id 4 matches the id setVariable routes here, so observers of this binding hear
        // of the new view model before the rebind is scheduled.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The mask is copied and cleared in one locked step, so changes that arrive while bindings
        // run set fresh bits and lead to another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        StageViewModel stageViewModel = this.viewModel;
        // 84 is bits 4, 16 and 64: stageState changed, a new view model, or a full invalidation.
        // Only these lead to recomputing and reapplying the tile.
        long stateDirty = dirtyFlags & 84;
        ChatUserState chatUserState;
        boolean isLocal;
        int avatarVisibility;
        int overlayVisibility;
        int nameVisibility;
        String avatarUrl;
        int contentVisibility;
        String description;
        int descriptionVisibility;
        if (stateDirty != 0) {
            LiveData stageState = stageViewModel != null ? stageViewModel.stageState : null;
            // Re-registers local field 2 on the current stageState. This moves observation to a
            // new model's LiveData, or drops it when the model or its LiveData is null.
            updateLiveDataRegistration(2, stageState);
            if (stageState != null) {
                chatUserState = (ChatUserState) stageState.getValue();
            } else {
                chatUserState = null;
            }
            boolean isOnStage;
            boolean hasVideo;
            boolean isHidden;
            boolean isMuted;
            // With no model or no state value, every flag is false and the texts are null. That
            // gives a visible avatar and name, a gone description and overlay, and content set to
            // invisible.
            if (chatUserState != null) {
                isOnStage = chatUserState.isOnStage();
                hasVideo = chatUserState.hasVideo;
                avatarUrl = chatUserState.avatarUrl;
                isHidden = chatUserState.isHidden;
                isLocal = chatUserState.isLocal;
                isMuted = chatUserState.isMuted();
                description = chatUserState.getDescription();
            } else {
                isHidden = false;
                isLocal = false;
                isOnStage = false;
                hasVideo = false;
                avatarUrl = null;
                isMuted = false;
                description = null;
            }
            if (stateDirty != 0) {
                // These ORs record which branch each flag took, in bits above 64. Of them, 131072
                // (set when the user is not local) is read below to decide whether the
                // participant's own name is used.
                dirtyFlags |= isOnStage ? 16640L : 8320L;
            }
            if ((dirtyFlags & 84) != 0) {
                dirtyFlags |= hasVideo ? 4096L : 2048L;
            }
            if ((dirtyFlags & 84) != 0) {
                if (isLocal) {
                    dirtyFlags |= 262144;
                } else {
                    dirtyFlags |= 131072;
                }
            }
            if ((dirtyFlags & 84) != 0) {
                dirtyFlags |= isMuted ? 1024L : 512L;
            }
            // Visibility codes are the View constants 0 VISIBLE, 4 INVISIBLE and 8 GONE. A user on
            // stage gets description 0 and avatar 4, and the overlay is 0 with video and 8
            // without.
            nameVisibility = 8;
            descriptionVisibility = isOnStage ? 0 : 8;
            avatarVisibility = isOnStage ? 4 : 0;
            overlayVisibility = hasVideo ? 0 : 8;
            boolean notHidden = !isHidden;
            // The label and the name share one value: 8 while muted, 0 otherwise.
            if (!isMuted) {
                nameVisibility = 0;
            }
            if ((dirtyFlags & 84) != 0) {
                dirtyFlags |= notHidden ? 65536L : 32768L;
            }
            // Content is 0 only when isHidden is true. For example, isHidden false makes notHidden
            // true and contentVisibility 4.
            contentVisibility = notHidden ? 4 : 0;
        } else {
            // These are the defaults for a pass with no state bits; the view updates below are
            // skipped in that case, so none of these values reach the views.
            chatUserState = null;
            descriptionVisibility = 0;
            nameVisibility = 0;
            isLocal = false;
            avatarVisibility = 0;
            overlayVisibility = 0;
            contentVisibility = 0;
            avatarUrl = null;
            description = null;
        }
        // The name is read from the state only for a non-local user with a state, because a local
        // user's text is replaced just below.
        String nameText = (131072 & dirtyFlags) != 0 && chatUserState != null ? chatUserState.name : null;
        long bindDirty = dirtyFlags & 84;
        if (bindDirty != 0) {
            // the local user is shown with a fixed label instead of the name
            if (isLocal) {
                nameText = this.nameView.getResources().getString(StringIds.you_ivs);
            }
        } else {
            // With no state bits nameText is cleared, in line with the skipped view updates.
            nameText = null;
        }
        // All tile views are updated together from the values computed above; loadImage gets
        // avatarUrl even when it is null.
        if (bindDirty != 0) {
            BindingAdapters.loadImage(this.avatarView, avatarUrl);
            this.avatarView.setVisibility(avatarVisibility);
            this.contentLayout.setVisibility(contentVisibility);
            this.labelView.setVisibility(nameVisibility);
            this.nameView.setVisibility(nameVisibility);
            TextViewBindingAdapter.setText(this.nameView, nameText);
            TextViewBindingAdapter.setText(this.descriptionView, description);
            this.descriptionView.setVisibility(descriptionVisibility);
            this.overlayView.setVisibility(overlayVisibility);
        }
        // The included bindings are flushed after this one's views on every pass, whichever bits
        // were set.
        ViewDataBinding.executeBindingsOn(this.connectingBinding);
        ViewDataBinding.executeBindingsOn(this.connectingBinding2);
        ViewDataBinding.executeBindingsOn(this.videoOffBinding);
    }
}
