/*
 * Binds a StageViewModel's stage state to a video tile: an avatar image, name, description,
 * blocked indicator and loading area, plus three included layouts (connecting, error and
 * video-off) held as child bindings. setViewModel and changes to the observed stageState LiveData
 * raise bits in mDirtyFlags. executeBindings takes and clears those bits, reads the current
 * ChatUserState once, derives visibilities and text, and applies them only when bit 0x4, 0x10 or
 * 0x40 is set. invalidateAll, hasPendingBindings and setLifecycleOwner pass through to the
 * included bindings, and executeBindings ends by running them.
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

import com.cynerix.ivs.uiwidget.addaimageview.AddaImageView;
import com.airbnb.lottie.LottieAnimationView;
import com.amazonaws.ivs.player.PlayerView;

import app.chat.state.ChatUserState;
import app.chat.ui.BindingAdapters;
import app.ivs.stage.StageViewModel;
import app.resources.LayoutResources;
import app.resources.StringIds;
import app.resources.ViewIds;

public final class VideoCallBindingImpl extends VideoCallBinding  {

    /**
     * sIncludes tells mapBindings which include tags sit under which parent slot and which slots
     * their bindings fill.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The 32 must match the size passed to mapBindings and exceed the highest slot used, which
        // is 27.
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        // Under slot 0, the root ViewFlipper, the view_connecting include fills slot 9 and
        // error_layout fills slot 10; the layout ids decide which binding class mapBindings
        // creates.
        sIncludes.setIncludes(0, 
            new String[] {"view_connecting", "error_layout"},
            new int[] {9, 10},
            new int[] {LayoutResources.view_connecting, LayoutResources.error_layout});
        // Under slot 1, a ConstraintLayout, video_off_layout fills slot 8.
        sIncludes.setIncludes(1, 
            new String[] {"video_off_layout"},
            new int[] {8},
            new int[] {LayoutResources.video_off_layout});
        // Slots 11 to 31 come from view ids; slots 28 to 31 are passed to the constructor after
        // the ViewFlipper.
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

    public VideoCallBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Thirty-two slots hold indexes 0 to 31, the highest index set in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private VideoCallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order; the included bindings from slots 9, 10
        // and 8 arrive as a ViewConnectingBinding, an ErrorContentBinding and an ItemTextBinding.
        super(bindingComponent, root
            , (AddaImageView) bindings[3]
            , (ToggleButton) bindings[25]
            , (AppCompatImageView) bindings[26]
            , (ToggleButton) bindings[27]
            , (ViewConnectingBinding) bindings[9]
            , (ConstraintLayout) bindings[2]
            , (ErrorContentBinding) bindings[10]
            , (TextView) bindings[7]
            , (LottieAnimationView) bindings[13]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[1]
            , (PlayerView) bindings[18]
            , (ConstraintLayout) bindings[19]
            , (PlayerView) bindings[17]
            , (View) bindings[5]
            , (AppCompatTextView) bindings[15]
            , (AppCompatTextView) bindings[14]
            , (ConstraintLayout) bindings[21]
            , (PlayerView) bindings[20]
            , (ItemTextBinding) bindings[8]
            , (ViewFlipper) bindings[0], (View) bindings[28], (TextView) bindings[29], (View) bindings[30], (View) bindings[31]
            );
        this.addaImageView.setTag(null);
        // setContainedBinding routes the included binding's rebind requests through this binding,
        // so one executeBindings pass runs them all.
        setContainedBinding(this.connectingBinding);
        this.loadingRoot.setTag(null);
        setContainedBinding(this.errorBinding);
        this.pendingText.setTag(null);
        this.nameText.setTag(null);
        this.descriptionText.setTag(null);
        this.videoOffContainer.setTag(null);
        this.statusIndicator.setTag(null);
        setContainedBinding(this.videoOffBinding);
        this.viewFlipper.setTag(null);
        setRootTag(root);
        // invalidateAll overwrites the all-ones initial value with 0x40 and also invalidates the
        // included bindings.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x40 is the catch-all bit and lies inside the 0x54 mask, so the next pass
                // computes every view of the tile.
                mDirtyFlags = 0x40L;
        }
        // Each included binding is invalidated too, so its own content is recomputed when
        // executeBindingsOn runs it.
        videoOffBinding.invalidateAll();
        connectingBinding.invalidateAll();
        errorBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included bindings are checked after this binding's own flags; any one with pending
        // work makes the whole tile report pending.
        if (videoOffBinding.hasPendingBindings()) {
            return true;
        }
        if (connectingBinding.hasPendingBindings()) {
            return true;
        }
        if (errorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 4 is the view model and id 10 is accepted without effect; any other id returns false.
        if (4 == variableId) {
            setViewModel((StageViewModel) variable);
        }
        else if (10 == variableId) {
            // this variable is accepted but not bound to any view
            Boolean flag = (Boolean) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(StageViewModel Viewmodel) {
        // Only the field and flag 0x10 change here; the stageState LiveData is registered later,
        // inside executeBindings.
        this.mViewModel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Listeners of property 4 are notified before a pass is scheduled.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void setFlag() {}

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passing the owner to each included binding lets them observe LiveData as well; without
        // an owner, LiveData changes are not observed.
        super.setLifecycleOwner(lifecycleOwner);
        videoOffBinding.setLifecycleOwner(lifecycleOwner);
        connectingBinding.setLifecycleOwner(lifecycleOwner);
        errorBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 3 map to flag bits 0x1, 0x2, 0x4 and 0x8; any other id returns
        // false and raises nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeErrorBinding((ErrorContentBinding) object, fieldId);
            case 1 :
                return onChangeVideoOffBinding((ItemTextBinding) object, fieldId);
            case 2 :
                return onChangeViewModelStageState((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeConnectingBinding((ViewConnectingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeErrorBinding(ErrorContentBinding ErrorBinding, int fieldId) {
        // Only a whole-object change (BR._all) raises the bit. 0x1 lies outside the 0x54 mask, so
        // on its own it leaves this tile's views alone and only the included bindings rerun.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVideoOffBinding(ItemTextBinding VideoOffBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStageState(androidx.lifecycle.MutableLiveData ViewModelStageState, int fieldId) {
        // A new LiveData value arrives as BR._all; 0x4 lies inside 0x54, so the tile is recomputed
        // from the new state.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConnectingBinding(ViewConnectingBinding ConnectingBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock means a change arriving during the pass
            // raises a new bit and schedules another pass.
            mDirtyFlags = 0;
        }
        StageViewModel viewModel = mViewModel;
        ChatUserState viewModelStageState = null;
        boolean viewModelIsSelf = false;
        String viewModelUserImage = null;
        String viewModelStageStateDescription = null;
        int addaImageViewVisibility = 0;
        int loadingRootVisibility = 0;
        int nameVisibility = 0;
        int descriptionVisibility = 0;
        int statusIndicatorVisibility = 0;

        // 0x54 is 0x40 | 0x10 | 0x4 (invalidate-all, viewModel, stageState). For example, after
        // setViewModel, 0x10 & 0x54 = 0x10, so the block runs; after only an errorBinding change,
        // 0x1 & 0x54 = 0 and the block is skipped.
        if ((dirtyFlags & 0x54L) != 0) {
            androidx.lifecycle.LiveData viewModelStageStateLiveData = null;
            if (viewModel != null) {
                // read viewModel.stageState
                viewModelStageStateLiveData = viewModel.stageState;
            }
            // The LiveData is registered as local field 2 on each pass, so a new view model's
            // stageState replaces the old observation; with a null view model nothing is observed.
            updateLiveDataRegistration(2, viewModelStageStateLiveData);

            if (viewModelStageStateLiveData != null) {
                viewModelStageState = (ChatUserState) viewModelStageStateLiveData.getValue();
            }

            boolean viewModelStageStateIsPinned = false;
            boolean viewModelUserBlocked = false;
            boolean viewModelStageStateVideoOn = false;
            boolean viewModelIsGuest = false;
            // With no state every flag stays false and every string null, so the avatar and name
            // show, the description and indicator are GONE, and loadingRoot is INVISIBLE because
            // videoOn is false.
            if (viewModelStageState != null) {
                viewModelStageStateIsPinned = viewModelStageState.isPinned();
                viewModelUserBlocked = viewModelStageState.blocked;
                viewModelUserImage = viewModelStageState.avatarUrl;
                viewModelStageStateVideoOn = viewModelStageState.videoOn;
                viewModelIsSelf = viewModelStageState.isSelf;
                viewModelIsGuest = viewModelStageState.isGuest();
                viewModelStageStateDescription = viewModelStageState.getDescription();
            }
            // The bits from 0x80 up are set only in the local copy to record which branch each
            // condition took; of them, 0x20000 (not self) gates the display-name read below.
            if (viewModelStageStateIsPinned) {
                dirtyFlags |= 0x4100L;
            }
            else {
                dirtyFlags |= 0x2080L;
            }
            if((dirtyFlags & 0x54L) != 0) {
                if(viewModelUserBlocked) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x54L) != 0) {
                // For example, isSelf true sets 0x40000 and leaves 0x20000 clear, so the name
                // comes from the resource string instead of displayName.
                if(viewModelIsSelf) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x54L) != 0) {
                if(viewModelIsGuest) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // When pinned, the avatar is made INVISIBLE and keeps its space while the description
            // shows; when unpinned, the avatar shows and the description is GONE.
            descriptionVisibility = viewModelStageStateIsPinned ? View.VISIBLE : View.GONE;
            addaImageViewVisibility = viewModelStageStateIsPinned ? View.INVISIBLE : View.VISIBLE;
            statusIndicatorVisibility = viewModelUserBlocked ? View.VISIBLE : View.GONE;
            // Guests lose both pendingText and nameText, which share this value below.
            nameVisibility = viewModelIsGuest ? View.GONE : View.VISIBLE;
            boolean viewModelStageStateVideoOff = !viewModelStageStateVideoOn;
            if((dirtyFlags & 0x54L) != 0) {
                if(viewModelStageStateVideoOff) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            // When video is off, loadingRoot is INVISIBLE rather than GONE, so it keeps its layout
            // space.
            loadingRootVisibility = viewModelStageStateVideoOff ? View.INVISIBLE : View.VISIBLE;
        }
        // the display name is only read when the state does not belong to the current user
        String viewModelIsSelfYouIvsDisplayName = ((dirtyFlags & 0x20000L) != 0 && viewModelStageState != null) ? viewModelStageState.displayName : null;
        // Traced: isSelf true gives the resource string; isSelf false with a state gives
        // displayName; a null state leaves isSelf false, so 0x20000 is set, but the null check
        // keeps the name null.
        if ((dirtyFlags & 0x54L) != 0) {
            if (viewModelIsSelf) {
                viewModelIsSelfYouIvsDisplayName = this.nameText.getResources().getString(StringIds.you_ivs);
            }
        }
        else {
            viewModelIsSelfYouIvsDisplayName = null;
        }
        if ((dirtyFlags & 0x54L) != 0) {
            // All view updates run together and only when the mask matched; otherwise the views
            // keep their last values.
            BindingAdapters.loadImage(this.addaImageView, viewModelUserImage);
            this.addaImageView.setVisibility(addaImageViewVisibility);
            this.loadingRoot.setVisibility(loadingRootVisibility);
            this.pendingText.setVisibility(nameVisibility);
            this.nameText.setVisibility(nameVisibility);
            TextViewBindingAdapter.setText(this.nameText, viewModelIsSelfYouIvsDisplayName);
            TextViewBindingAdapter.setText(this.descriptionText, viewModelStageStateDescription);
            this.descriptionText.setVisibility(descriptionVisibility);
            this.statusIndicator.setVisibility(statusIndicatorVisibility);
        }
        // The included bindings run after this tile's views are set, each doing its own pending
        // work.
        executeBindingsOn(videoOffBinding);
        executeBindingsOn(connectingBinding);
        executeBindingsOn(errorBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): errorBinding
        flag 1 (0x2L): videoOffBinding
        flag 2 (0x4L): viewModel.stageState
        flag 3 (0x8L): connectingBinding
        flag 4 (0x10L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
