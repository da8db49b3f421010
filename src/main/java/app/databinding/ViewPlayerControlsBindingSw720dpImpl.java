/*
 * Binds the wide-screen player control bar. Most of its views are only exposed as fields; two
 * quality indicators get their visibility from the view model's isAutoQualityLiveData.
 * Construction goes through mapBindings with 32 slots. The private constructor spreads them into
 * the view-taking constructor, sets every flag bit and calls invalidateAll. Bit 0x2 comes from
 * setViewModel and bit 0x1 from a LiveData change reported through onFieldChange. executeBindings
 * takes the bits under the lock, re-registers the LiveData on local field 0 and gives the auto and
 * manual indicators opposite visibility flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;

public final class ViewPlayerControlsBindingSw720dpImpl extends PlayerControlsBinding {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 3 to 31 come from this table. Slots 0, 1 and 2 are not listed, but the private
    // constructor still reads them as the root, the auto-quality layout and the manual-quality
    // layout.
    sViewsWithIds.put(ViewIds.windowResizerBtnIndicatorLandscape, 3);
    sViewsWithIds.put(ViewIds.qualitySettingBtnIndicatorLandscape, 4);
    sViewsWithIds.put(ViewIds.handoutBtnIndicatorLandscape, 5);
    sViewsWithIds.put(ViewIds.doubtsBtnIndicatorLandscape, 6);
    sViewsWithIds.put(ViewIds.handRaiseBtnIndicatorLandscape, 7);
    sViewsWithIds.put(ViewIds.chatWindowBtnIndicatorLandscape, 8);
    sViewsWithIds.put(ViewIds.windowResizerBtnIndicator, 9);
    sViewsWithIds.put(ViewIds.qualitySettingBtnIndicator, 10);
    sViewsWithIds.put(ViewIds.handoutBtnIndicator, 11);
    sViewsWithIds.put(ViewIds.doubtsBtnIndicator, 12);
    sViewsWithIds.put(ViewIds.handRaiseBtnIndicator, 13);
    sViewsWithIds.put(ViewIds.chatWindowBtnIndicator, 14);
    sViewsWithIds.put(ViewIds.player_controls_icons, 15);
    sViewsWithIds.put(ViewIds.windowResizerBtn, 16);
    sViewsWithIds.put(ViewIds.ivWindowResizer, 17);
    sViewsWithIds.put(ViewIds.qualitySettingBtn, 18);
    sViewsWithIds.put(ViewIds.ivSettings, 19);
    sViewsWithIds.put(ViewIds.qualityIndicatorTV, 20);
    sViewsWithIds.put(ViewIds.handoutsSectionBtn, 21);
    sViewsWithIds.put(ViewIds.handoutsIndicator, 22);
    sViewsWithIds.put(ViewIds.ivHandout, 23);
    sViewsWithIds.put(ViewIds.doubtsSectionBtn, 24);
    sViewsWithIds.put(ViewIds.doubtsIndicator, 25);
    sViewsWithIds.put(ViewIds.ivDoubts, 26);
    sViewsWithIds.put(ViewIds.handRaiseSectionBtn, 27);
    sViewsWithIds.put(ViewIds.handRaiseIndicator, 28);
    sViewsWithIds.put(ViewIds.ivHandRaise, 29);
    sViewsWithIds.put(ViewIds.chatWindowBtn, 30);
    sViewsWithIds.put(ViewIds.ivChat, 31);
  }

  // Pending rebind bits: 0x1 auto-quality value changed, 0x2 view model changed,
  // 0x4 full rebind requested.
  public long dirtyFlags;

  public ViewPlayerControlsBindingSw720dpImpl(final Object bindingComponent, final View root,
      final FrameLayout chatWindowBtn, final FrameLayout chatWindowBtnIndicator,
      final FrameLayout chatWindowBtnIndicatorLandscape,
      final LinearLayoutCompat manualQualityIndicator,
      final LinearLayoutCompat qualityAutoIndicator,
      final FrameLayout doubtsBtnIndicator, final FrameLayout doubtsBtnIndicatorLandscape,
      final View doubtsIndicator,
      final ConstraintLayout doubtsSectionBtn, final FrameLayout handRaiseBtnIndicator,
      final View handRaiseIndicator, final ConstraintLayout handRaiseSectionBtn,
      final FrameLayout handoutBtnIndicator, final FrameLayout handoutBtnIndicatorLandscape,
      final View handoutsIndicator, final ConstraintLayout handoutsSectionBtn,
      final AppCompatImageView ivChat, final AppCompatImageView ivDoubts,
      final AppCompatImageView ivHandRaise, final AppCompatImageView ivHandout,
      final AppCompatImageView ivSettings, final AppCompatImageView ivWindowResizer,
      final LinearLayoutCompat playerControlsIcons, final ConstraintLayout controlsLayout,
      final TextView qualityIndicatorTV, final ConstraintLayout qualitySettingBtn,
      final FrameLayout qualitySettingBtnIndicator,
      final FrameLayout qualitySettingBtnIndicatorLandscape,
      final FrameLayout windowResizerBtn, final FrameLayout windowResizerBtnIndicator,
      final FrameLayout windowResizerBtnIndicatorLandscape) {
    // The 31 views go to the superclass in parameter order, unchanged.
    super(bindingComponent, root, chatWindowBtn
        , chatWindowBtnIndicator
        , chatWindowBtnIndicatorLandscape
        , manualQualityIndicator
        , qualityAutoIndicator
        , doubtsBtnIndicator
        , doubtsBtnIndicatorLandscape
        , doubtsIndicator
        , doubtsSectionBtn
        , handRaiseBtnIndicator
        , handRaiseIndicator
        , handRaiseSectionBtn
        , handoutBtnIndicator
        , handoutBtnIndicatorLandscape
        , handoutsIndicator
        , handoutsSectionBtn
        , ivChat
        , ivDoubts
        , ivHandRaise
        , ivHandout
        , ivSettings
        , ivWindowResizer
        , playerControlsIcons
        , controlsLayout
        , qualityIndicatorTV
        , qualitySettingBtn
        , qualitySettingBtnIndicator
        , qualitySettingBtnIndicatorLandscape
        , windowResizerBtn
        , windowResizerBtnIndicator
        , windowResizerBtnIndicatorLandscape
    );
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // This replaces any pending bits with the full-rebind bit, which still falls inside the 0x7
      // mask.
      dirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(final int variableId, @Nullable final Object variable)  {
    boolean variableSet = true;
    // Only id 4 is accepted; other ids return false without storing anything.
    if (4 == variableId) {
      setViewModel((app.chat.stream.PlayerViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setViewModel(@Nullable final app.chat.stream.PlayerViewModel ViewModel) {
    // The model is stored before its bit is set, so the requested pass reads it.
    this.mViewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the slot that executeBindings registers isAutoQualityLiveData under, so
    // changes to that LiveData arrive here; other slots report no change.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelIsAutoQualityLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelIsAutoQualityLiveData(final androidx.lifecycle.MutableLiveData ViewModelIsAutoQualityLiveData,
      int fieldId) {
    // Field id 0 is BR._all, meaning the whole value changed. Returning true makes ViewDataBinding
    // request a rebind after bit 0x1 is set.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsAutoQualityLiveData = false;
        boolean viewModelIsAutoQualityLiveDataGet = false;
        androidx.lifecycle.LiveData viewModelIsAutoQualityLiveData = null;
        app.chat.stream.PlayerViewModel viewModel = this.mViewModel;
        java.lang.Boolean viewModelIsAutoQualityLiveDataValue = null;

        // 0x7 covers the LiveData, view-model and full-rebind bits, so any one of them recomputes
        // both indicators.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelIsAutoQualityLiveData = viewModel.isAutoQualityLiveData;
            }
            // The registration runs even when the LiveData is null, so replacing or clearing the
            // view model stops observing the previous LiveData.
            updateLiveDataRegistration(0, viewModelIsAutoQualityLiveData);

            if (viewModelIsAutoQualityLiveData != null) {
                viewModelIsAutoQualityLiveDataValue = (java.lang.Boolean) viewModelIsAutoQualityLiveData.getValue();
            }
            // safeUnbox maps null to false. With no view model or no value yet, auto is false: the
            // manual layout gets true and the auto layout gets false.
            viewModelIsAutoQualityLiveDataGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsAutoQualityLiveDataValue);
            // the manual indicator shows the opposite of the auto-quality flag
            androidxDatabindingViewDataBindingSafeUnboxViewModelIsAutoQualityLiveData = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!viewModelIsAutoQualityLiveDataGet));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The two layouts always receive opposite booleans, so exactly one of them is passed
            // true.
            app.chat.ui.BindingAdapters.setVisible(this.manualQualityLayout, androidxDatabindingViewDataBindingSafeUnboxViewModelIsAutoQualityLiveData);
            app.chat.ui.BindingAdapters.setVisible(this.autoQualityLayout, viewModelIsAutoQualityLiveDataGet);
        }
  }

    public ViewPlayerControlsBindingSw720dpImpl(DataBindingComponent bindingComponent, View root) {
        // 32 slots: 0 for the root, 1 and 2 for the quality layouts, and 3 to 31 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, null, sViewsWithIds));
    }

    private ViewPlayerControlsBindingSw720dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts map slots to parameters. For example, slot 30 becomes chatWindowBtn, slot 2
        // manualQualityIndicator, slot 1 qualityAutoIndicator and slot 0 controlsLayout.
        this(bindingComponent, root, (FrameLayout) bindings[30], (FrameLayout) bindings[14], (FrameLayout) bindings[8], (LinearLayoutCompat) bindings[2], (LinearLayoutCompat) bindings[1], (FrameLayout) bindings[12], (FrameLayout) bindings[6], (View) bindings[25], (ConstraintLayout) bindings[24], (FrameLayout) bindings[13], (View) bindings[28], (ConstraintLayout) bindings[27], (FrameLayout) bindings[11], (FrameLayout) bindings[5], (View) bindings[22], (ConstraintLayout) bindings[21], (AppCompatImageView) bindings[31], (AppCompatImageView) bindings[26], (AppCompatImageView) bindings[29], (AppCompatImageView) bindings[23], (AppCompatImageView) bindings[19], (AppCompatImageView) bindings[17], (LinearLayoutCompat) bindings[15], (ConstraintLayout) bindings[0], (TextView) bindings[20], (ConstraintLayout) bindings[18], (FrameLayout) bindings[10], (FrameLayout) bindings[4], (FrameLayout) bindings[16], (FrameLayout) bindings[9], (FrameLayout) bindings[3]);
        // -1 marks every bit as pending before invalidateAll narrows the value to 4.
        this.dirtyFlags = -1L;
        BindingTags.clear(bindings);
        setRootTag(root);
        // The first pass scheduled here also makes the first LiveData registration, so changes are
        // only observed after it runs.
        invalidateAll();
    }
}
