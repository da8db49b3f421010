/*
 * Binds a video call screen to StageViewModel. The view model's stageState LiveData supplies a
 * ChatUserState whose fields choose the visibility of the image, loading, title, name, description
 * and placeholder views, the photo passed to loadImage, and the name text. Construction maps 32
 * slots, three of which hold included layout bindings, and passes them to VideoCallBinding.
 * setViewModel and changes of the observed LiveData set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under a lock, updates its own views only when bit
 * 0x4, 0x10 or 0x40 is set, and then lets each included binding run its own pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynerix.ivs.uiwidget.addaimageview.AddaImageView;
import com.airbnb.lottie.LottieAnimationView;
import com.amazonaws.ivs.player.PlayerView;

import app.chat.ui.BindingAdapters;
import app.ivs.stage.StageViewModel;
import app.chat.model.ChatUserState;
import app.resources.LayoutResources;
import app.resources.StringIds;
import app.resources.ViewIds;

import androidx.lifecycle.LifecycleOwner;

public final class LiveStreamBinding extends VideoCallBinding {

    /**
     * The layout at slot 0 includes two layouts, bound into slots 9 and 10, and the one at slot 1
     * includes a layout bound into slot 8.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Id to slot table for slots 11 to 31 of the 32 passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        sIncludes.setIncludes(0, new String[]{"view_connecting", "error_layout"}, new int[]{9, 10}, new int[]{LayoutResources.view_connecting, LayoutResources.error_layout});
        sIncludes.setIncludes(1, new String[]{"video_off_layout"}, new int[]{8}, new int[]{LayoutResources.video_off_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.loadingRoot, 11);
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

    /**
     * -1 marks everything pending until the constructor's invalidateAll sets it to 0x40.
     */
    public long mDirtyFlags = -1L;

    public LiveStreamBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    private LiveStreamBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows VideoCallBinding's constructor; slots 9, 10 and 8 arrive as included
        // bindings rather than views.
        super(bindingComponent,
                root,
                (AddaImageView) bindings[3],
                (ToggleButton) bindings[25],
                (AppCompatImageView) bindings[26],
                (ToggleButton) bindings[27],
                (ViewConnectingBinding) bindings[9]
                , (ConstraintLayout) bindings[2],
                (ErrorContentBinding) bindings[10]
                , (TextView) bindings[7],
                (LottieAnimationView) bindings[13],
                (TextView) bindings[6],
                (TextView) bindings[4],
                (ConstraintLayout) bindings[1]
                , (PlayerView) bindings[18],
                (ConstraintLayout) bindings[19],
                (PlayerView) bindings[17],
                (View) bindings[5],
                (AppCompatTextView) bindings[15],
                (AppCompatTextView) bindings[14],
                (ConstraintLayout) bindings[21],
                (PlayerView) bindings[20],
                (ItemTextBinding) bindings[8],
                (ViewFlipper) bindings[0], (View) bindings[28], (TextView) bindings[29], (View) bindings[30], (View) bindings[31]
        );
        this.addaImageView.setTag(null);
        // Each included binding gets this binding as its container, so its rebind requests go
        // through this one.
        this.setContainedBinding(this.connectingBinding);
        this.loadingRoot.setTag(null);
        this.setContainedBinding(this.videoOffBinding);
        this.titleView.setTag(null);
        this.nameText.setTag(null);
        this.descText.setTag(null);
        this.screenShareLayout.setTag(null);
        this.dummyView.setTag(null);
        this.setContainedBinding(this.controlBinding);
        this.flipper.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x40 is in the 0x54 mask that executeBindings checks, so the next pass recomputes
            // every view from the state.
            mDirtyFlags = 64L;
        }
        // Included bindings are invalidated too, since executeBindings only forwards to them.
        controlBinding.invalidateAll();
        connectingBinding.invalidateAll();
        videoOffBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (controlBinding.hasPendingBindings()) {
            return true;
        }
        if (connectingBinding.hasPendingBindings()) {
            return true;
        }
        if (videoOffBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 4 goes to setViewModel, id 10 is reported as set without effect, and any other id
        // returns false so the caller can treat it as unknown.
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((StageViewModel) variable);
        } else if (10 == variableId) {
            // Variable 10 is accepted but not bound in this layout
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given at registration, one of the 4 declared in the
        // VideoCallBinding constructor; only slot 2 is registered in this class, by
        // updateLiveDataRegistration in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeVideoOffBinding((ErrorContentBinding) object, fieldId);
            case 1:
                return onChangeControlBinding((ItemTextBinding) object, fieldId);
            case 2:
                return onChangeViewModelState((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3:
                return onChangeConnectingBinding((ViewConnectingBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelState(@Nullable androidx.lifecycle.MutableLiveData viewModelState, int fieldId) {
        // Only fieldId 0, which a LiveData change reports, marks the state dirty.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 0x4 is in the 0x54 mask, so a new state value re-runs the view updates; returning
            // true asks for a rebind.
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onChangeConnectingBinding(
            androidx.databinding.ViewDataBinding connectingBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x8 is outside the 0x54 mask, so it makes the binding pending without
                // recomputing this binding's own views.
                mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeControlBinding(ItemTextBinding controlBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Like 0x8, bit 0x2 only makes the binding pending.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVideoOffBinding(androidx.databinding.ViewDataBinding videoOffBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each included binding gets the same owner, so the LiveData it observes follows the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        controlBinding.setLifecycleOwner(lifecycleOwner);
        connectingBinding.setLifecycleOwner(lifecycleOwner);
        videoOffBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(@Nullable StageViewModel viewModel) {
        // 0x10 is in the 0x54 mask, so replacing the view model re-reads its state;
        // notifyPropertyChanged(4) uses the same id that setVariable accepts.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void clearState() {
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared in one locked step, so a change that arrives during
            // the pass sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        StageViewModel viewModel = mViewModel;
        // 0x54 joins the full-invalidate (0x40), view model (0x10) and state (0x4) bits, the only
        // bits that affect this binding's views.
        long stateDirty = dirtyFlags & 0x54L;
        ChatUserState userState;
        boolean isSelf;
        int imageVisibility;
        int dummyViewVisibility;
        int titleVisibility;
        String photo;
        int loadingVisibility;
        String description;
        int descVisibility;
        if (stateDirty != 0L) {
            androidx.lifecycle.LiveData stageState;
            if (viewModel != null) {
                stageState = viewModel.stageState;
            } else {
                stageState = null;
            }
            // Registers the current LiveData in slot 2, replacing any earlier one; with a null
            // view model the slot is unregistered and every value falls back to its default.
            updateLiveDataRegistration(2, stageState);
            if (stageState != null) {
                userState = (ChatUserState) stageState.getValue();
            } else {
                userState = null;
            }
            boolean videoOn;
            boolean showDummyView;
            boolean loading;
            boolean titleHidden;
            if (userState != null) {
                videoOn = userState.isCameraOn();
                showDummyView = userState.showInitials();
                photo = userState.getUrl();
                loading = userState.isLoading();
                isSelf = userState.isCurrentUser();
                // When isNameHidden() is true, titleView and nameText become GONE.
                titleHidden = userState.isNameHidden();
                description = userState.getDescription();
            } else {
                // Defaults for a missing state: video off, not loading, not the current user, name
                // shown, no photo or description.
                loading = false;
                isSelf = false;
                videoOn = false;
                showDummyView = false;
                photo = null;
                titleHidden = false;
                description = null;
            }
            if (stateDirty != 0L) {
                // The bits added here only record which branch each condition took; of them, only
                // 0x20000 is read later, by the name lookup.
                dirtyFlags |= videoOn ? 16640L : 8320L;
            }
            if ((dirtyFlags & 0x54L) != 0L) {
                dirtyFlags |= showDummyView ? 4096L : 2048L;
            }
            // 0x20000 marks that the user name is shown instead of the self label
            if ((dirtyFlags & 0x54L) != 0L) {
                if (isSelf) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x54L) != 0L) {
                dirtyFlags |= titleHidden ? 1024L : 512L;
            }
            // GONE by default, VISIBLE only when isNameHidden() is false.
            titleVisibility = View.GONE;
            // Example: camera on, not loading, name shown and no initials give description
            // VISIBLE, image INVISIBLE, placeholder GONE, title and name VISIBLE, and loading
            // INVISIBLE.
            descVisibility = videoOn ? View.VISIBLE : View.GONE;
            imageVisibility = videoOn ? View.INVISIBLE : View.VISIBLE;
            dummyViewVisibility = showDummyView ? View.VISIBLE : View.GONE;
            boolean notLoading = !loading;
            if (!titleHidden) {
                titleVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x54L) != 0L) {
                dirtyFlags |= notLoading ? 65536L : 32768L;
            }
            loadingVisibility = notLoading ? View.INVISIBLE : View.VISIBLE;
        } else {
            // These values are never applied, because the view updates below run only when a 0x54
            // bit is set.
            userState = null;
            descVisibility = 0;
            titleVisibility = 0;
            isSelf = false;
            imageVisibility = 0;
            dummyViewVisibility = 0;
            loadingVisibility = 0;
            photo = null;
            description = null;
        }
        // The name comes from getName() only for another user with a state present; a null state
        // gives a null name.
        String nameLabel = (0x20000L & dirtyFlags) != 0L && userState != null ? userState.getName() : null;
        long bindDirty = dirtyFlags & 0x54L;
        if (bindDirty != 0L) {
            if (isSelf) {
                nameLabel = nameText.getResources().getString(StringIds.you_ivs);
            }
        } else {
            nameLabel = null;
        }
        if (bindDirty != 0L) {
            // photo may be null, as when no state is present, and is passed to loadImage as is.
            BindingAdapters.loadImage(this.addaImageView, photo);
            this.addaImageView.setVisibility(imageVisibility);
            this.loadingRoot.setVisibility(loadingVisibility);
            this.titleView.setVisibility(titleVisibility);
            this.nameText.setVisibility(titleVisibility);
            TextViewBindingAdapter.setText(this.nameText, nameLabel);
            TextViewBindingAdapter.setText(this.descText, description);
            this.descText.setVisibility(descVisibility);
            this.dummyView.setVisibility(dummyViewVisibility);
        }
        // Included bindings run their own pending work on every pass, whatever bits were set here.
        executeBindingsOn(controlBinding);
        executeBindingsOn(connectingBinding);
        executeBindingsOn(videoOffBinding);
    }
}
