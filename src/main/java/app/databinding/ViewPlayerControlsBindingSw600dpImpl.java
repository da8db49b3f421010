/*
 * Binds the player controls layout to a PlayerViewModel, with only the auto and manual quality
 * layouts driven by data. The two-argument constructor resolves 32 views through mapBindings and
 * viewIdToIndex, and the private constructor casts them by index into the superclass fields and
 * then calls invalidateAll. setViewModel, invalidateAll and changes to the auto-quality LiveData
 * each set bits in dirtyFlags under the object lock and request a rebind. executeBindings copies
 * and clears those bits, moves the local field 0 registration to the current LiveData, and writes
 * opposite selected states to the two quality layouts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.chat.stream.PlayerViewModel;
import app.chat.ui.BindingAdapters;

/**
 * Binds the player controls to a PlayerViewModel. Only the auto and manual quality views are
 * bound.
 */
public final class ViewPlayerControlsBindingSw600dpImpl extends PlayerControlsBinding {

    /**
     * Slots run from 3 to 31. Landscape indicators use 3 to 8 and the portrait ones 9 to 14.
     */
    public static final SparseIntArray viewIdToIndex;

    static {
        // Slots 0, 1 and 2 get no entry here. The private constructor reads the root, the auto
        // layout and the manual layout from those indices.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(
                app.resources.ViewIds.windowResizerBtnIndicatorLandscape,
                3
        );
        viewIdToIndex.put(
                app.resources.ViewIds.qualitySettingBtnIndicatorLandscape,
                4
        );
        viewIdToIndex.put(
                app.resources.ViewIds.handoutBtnIndicatorLandscape,
                5
        );
        viewIdToIndex.put(
                app.resources.ViewIds.doubtsBtnIndicatorLandscape,
                6
        );
        viewIdToIndex.put(
                app.resources.ViewIds.handRaiseBtnIndicatorLandscape,
                7
        );
        viewIdToIndex.put(
                app.resources.ViewIds.chatWindowBtnIndicatorLandscape,
                8
        );

        // Two puts share this line. The portrait window-resizer indicator goes to slot 9 and the
        // quality-setting indicator to slot 10.
        viewIdToIndex.put(
                app.resources.ViewIds.windowResizerBtnIndicator,
                9
        );viewIdToIndex.put(
                app.resources.ViewIds.qualitySettingBtnIndicator,
                10
        );
        viewIdToIndex.put(
                app.resources.ViewIds.handoutBtnIndicator,
                11
        );
        viewIdToIndex.put(
                app.resources.ViewIds.doubtsBtnIndicator,
                12
        );
        viewIdToIndex.put(
                app.resources.ViewIds.handRaiseBtnIndicator,
                13
        );
        viewIdToIndex.put(
                app.resources.ViewIds.chatWindowBtnIndicator,
                14
        );

        // Slot 15 becomes playerControlsIcons in the private constructor.
        viewIdToIndex.put(
                app.resources.ViewIds.player_controls_icons,
                15
        );

        // Slots 16 to 20 hold the window resizer button and icon, the quality setting button and
        // icon, and the quality indicator, which the private constructor casts to TextView.
        viewIdToIndex.put(
                app.resources.ViewIds.windowResizerBtn,
                16
        );viewIdToIndex.put(
                app.resources.ViewIds.ivWindowResizer,
                17
        );viewIdToIndex.put(
                app.resources.ViewIds.qualitySettingBtn,
                18
        );viewIdToIndex.put(
                app.resources.ViewIds.ivSettings,
                19
        );viewIdToIndex.put(
                app.resources.ViewIds.qualityIndicatorTV,
                20
        );

        // The handouts, doubts and hand raise sections each take three consecutive slots, in the
        // order section button, indicator, icon.
        viewIdToIndex.put(
                app.resources.ViewIds.handoutsSectionBtn,
                21
        );
        viewIdToIndex.put(
                app.resources.ViewIds.handoutsIndicator,
                22
        );
        viewIdToIndex.put(
                app.resources.ViewIds.ivHandout,
                23
        );

        viewIdToIndex.put(
                app.resources.ViewIds.doubtsSectionBtn,
                24
        );
        viewIdToIndex.put(
                app.resources.ViewIds.doubtsIndicator,
                25
        );
        viewIdToIndex.put(
                app.resources.ViewIds.ivDoubts,
                26
        );

        viewIdToIndex.put(
                app.resources.ViewIds.handRaiseSectionBtn,
                27
        );
        viewIdToIndex.put(
                app.resources.ViewIds.handRaiseIndicator,
                28
        );
        viewIdToIndex.put(
                app.resources.ViewIds.ivHandRaise,
                29
        );

        // Chat has only a button and an icon here. The last slot, 31, fits the array size of 32
        // passed to mapBindings.
        viewIdToIndex.put(
                app.resources.ViewIds.chatWindowBtn,
                30
        );
        viewIdToIndex.put(
                app.resources.ViewIds.ivChat,
                31
        );
    }

    /**
     * Starts at 0, so hasPendingBindings is false until a setter, a field change or invalidateAll
     * sets a bit.
     */
    public long dirtyFlags;

    /**
     * Receives views that are already resolved and passes them straight to the superclass. It
     * calls neither mapBindings nor invalidateAll.
     */
    public ViewPlayerControlsBindingSw600dpImpl(Object entity, View view, FrameLayout chatWindowBtn, FrameLayout chatWindowBtnIndicator, FrameLayout chatWindowBtnIndicatorLandscape, LinearLayoutCompat manualQualityLayout, LinearLayoutCompat autoQualityLayout, FrameLayout doubtsBtnIndicator, FrameLayout doubtsBtnIndicatorLandscape, View doubtsIndicator, ConstraintLayout doubtsSectionBtn, FrameLayout handRaiseBtnIndicator, View handRaiseIndicator, ConstraintLayout handRaiseSectionBtn, FrameLayout handoutBtnIndicator, FrameLayout handoutBtnIndicatorLandscape, View handoutsIndicator, ConstraintLayout handoutsSectionBtn, AppCompatImageView ivChat, AppCompatImageView ivDoubts, AppCompatImageView ivHandRaise, AppCompatImageView ivHandout, AppCompatImageView ivSettings, AppCompatImageView ivWindowResizer, LinearLayoutCompat playerControlsIcons, ConstraintLayout controlsLayout, TextView qualityIndicatorText, ConstraintLayout qualitySettingBtn, FrameLayout qualitySettingBtnIndicator, FrameLayout qualitySettingBtnIndicatorLandscape, FrameLayout windowResizerBtn, FrameLayout windowResizerBtnIndicator, FrameLayout windowResizerBtnIndicatorLandscape) {
        // The order must match the superclass parameters. Swapping two arguments of the same view
        // type still compiles, but binds the wrong view.
        super(entity, view, chatWindowBtn, chatWindowBtnIndicator, chatWindowBtnIndicatorLandscape, manualQualityLayout, autoQualityLayout, doubtsBtnIndicator, doubtsBtnIndicatorLandscape, doubtsIndicator, doubtsSectionBtn, handRaiseBtnIndicator, handRaiseIndicator, handRaiseSectionBtn, handoutBtnIndicator, handoutBtnIndicatorLandscape, handoutsIndicator, handoutsSectionBtn, ivChat, ivDoubts, ivHandRaise, ivHandout, ivSettings, ivWindowResizer, playerControlsIcons, controlsLayout, qualityIndicatorText, qualitySettingBtn, qualitySettingBtnIndicator, qualitySettingBtnIndicatorLandscape, windowResizerBtn, windowResizerBtnIndicator, windowResizerBtnIndicatorLandscape);
    }

    @Override
    public void executeBindings() {
        // Bit 1 means the LiveData in local field 0 changed, bit 2 means the view model was set,
        // and bit 4 comes from invalidateAll. Mask 7 rebinds on any of them.
        long dfk;
        synchronized (this) {
            dfk = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        PlayerViewModel viewModel = this.mViewModel;
        // Example: after only setViewModel, dfk is 2, and 2 & 7 is 2, so the pass runs. A dfk of 0
        // skips both the read and the writes, and the views keep their last state.
        long dl = dfk & 7;
        boolean auto = false;
        boolean j2 = false;

        androidx.lifecycle.LiveData isAutoQualityLiveData = null;
        Boolean isAutoQuality = null;
        if (dl != 0) {

            if (viewModel != null) {
                isAutoQualityLiveData = viewModel.isAutoQualityLiveData;
            }

            // Runs on every rebind, also with null, so local field 0 follows the LiveData of the
            // current view model. Case 0 in onFieldChange relies on this id.
            this.updateLiveDataRegistration(0, isAutoQualityLiveData);

            if (isAutoQualityLiveData != null) {
                // The cast assumes the LiveData holds a Boolean. A LiveData with no value yet
                // returns null here.
                isAutoQuality = (Boolean) isAutoQualityLiveData.getValue();

            }
            // safeUnbox turns a null Boolean into false, so a missing view model, LiveData or
            // value selects manual quality.
            auto = ViewDataBinding.safeUnbox(isAutoQuality);
            // Both flags keep their false defaults when dl is 0, but the writes below are gated by
            // the same test, so those defaults never reach the views.
            j2 = !auto;
        }


        if (dl != 0) {
            // The two views always get opposite selected states.
            BindingAdapters.setSelected(this.manualQualityLayout, j2);
            // Example: a LiveData value of true leaves manualQualityLayout unselected and
            // autoQualityLayout selected. A null value gives the reverse.
            BindingAdapters.setSelected(this.autoQualityLayout, auto);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assignment drops pending bits 1 and 2. That does no harm, because bit 4 alone
            // passes the mask of 7 and the pass reads everything again.
            dirtyFlags = 4;
        }
        // The lock is released before the rebind is requested.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Only local field 0 is registered, so any other id returns false.
                return onChangeViewModelIsAutoQualityLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelIsAutoQualityLiveData(androidx.lifecycle.MutableLiveData ViewModelIsAutoQualityLiveData, int fieldId) {

        // Only fieldId 0 sets bit 1 and reports a change. Other ids return false and cause no
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                // The OR keeps any view model or invalidate bits that are already pending.
                dirtyFlags |= 1;
            }
            // Returning true reports that the change needs a rebind.
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {

            // Id 4 matches the id sent by notifyPropertyChanged in setViewModel.
            case 4: {
                // A non-null object that is not a PlayerViewModel makes this cast throw
                // ClassCastException. A null passes the cast and clears the view model.
                setViewModel((PlayerViewModel) variable);
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public void setViewModel(PlayerViewModel viewModel) {
        // Bit 2 makes the next executeBindings read isAutoQualityLiveData again, which moves the
        // field 0 registration to the new view model.
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        // Observers of property 4 are told before the rebind is scheduled, the same order as in
        // the other bindings.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public ViewPlayerControlsBindingSw600dpImpl(DataBindingComponent bindingComponent, View root) {
        // The 32 slots cover indices 0 to 31. The null means there are no included layouts to map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, null, viewIdToIndex));
    }

    private ViewPlayerControlsBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (FrameLayout) bindings[30], (FrameLayout) bindings[14], (FrameLayout) bindings[8], (LinearLayoutCompat) bindings[2], (LinearLayoutCompat) bindings[1], (FrameLayout) bindings[12], (FrameLayout) bindings[6], (View) bindings[25], (ConstraintLayout) bindings[24], (FrameLayout) bindings[13], (View) bindings[28], (ConstraintLayout) bindings[27], (FrameLayout) bindings[11], (FrameLayout) bindings[5], (View) bindings[22], (ConstraintLayout) bindings[21], (AppCompatImageView) bindings[31], (AppCompatImageView) bindings[26], (AppCompatImageView) bindings[29], (AppCompatImageView) bindings[23], (AppCompatImageView) bindings[19], (AppCompatImageView) bindings[17], (LinearLayoutCompat) bindings[15], (ConstraintLayout) bindings[0], (TextView) bindings[20], (ConstraintLayout) bindings[18], (FrameLayout) bindings[10], (FrameLayout) bindings[4], (FrameLayout) bindings[16], (FrameLayout) bindings[9], (FrameLayout) bindings[3]);
        // invalidateAll below assigns 4 over this -1, so the first pass sees only bit 4, which the
        // mask of 7 still covers.
        this.dirtyFlags = -1L;
        BindingTags.clear(bindings);
        setRootTag(root);
        // The first executeBindings writes selected states even if setViewModel is never called.
        // With no view model, the manual layout is selected and the auto layout is not.
        invalidateAll();
    }
}
