/*
 * Landscape implementation of the player controls binding; its only dynamic behaviour is switching
 * between the manual and auto quality layouts. setViewModel stores the model and marks bit 0x2, a
 * change in the model's isAutoQualityLiveData arrives through onFieldChange and marks bit 0x1, and
 * invalidateAll marks 0x4. executeBindings then re-registers the LiveData observer and gives the
 * two layouts opposite visibility flags. The two-argument constructor maps the inflated views into
 * slots and triggers the first bind; the long constructor alone does neither.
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
import androidx.databinding.ViewDataBinding;

import app.chat.stream.PlayerViewModel;
import app.chat.ui.BindingAdapters;
import app.resources.ViewIds;

public final class PlayerControlsLandscapeBinding extends PlayerControlsBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 3 to 31 come from these ids; the constructor below reads slot 0 as the root and slots
    // 1 and 2 as the auto and manual quality layouts, which are not in this map.
    sViewsWithIds.put(ViewIds.windowResizerBtnIndicatorLandscape, 3);
    sViewsWithIds.put(ViewIds.qualitySettingBtnIndicatorLandscape, 4);
    sViewsWithIds.put(ViewIds.handoutBtnIndicatorLandscape, 5);
    sViewsWithIds.put(ViewIds.doubtsBtnIndicatorLandscape, 6);
    sViewsWithIds.put(ViewIds.handRaiseBtnIndicatorLandscape, 7);
    sViewsWithIds.put(ViewIds.chatWindowBtnIndicatorLandscape, 8);
    sViewsWithIds.put(ViewIds.chatWindowBtnIndicator, 9);
    sViewsWithIds.put(ViewIds.handRaiseBtnIndicator, 10);
    sViewsWithIds.put(ViewIds.doubtsBtnIndicator, 11);
    sViewsWithIds.put(ViewIds.handoutBtnIndicator, 12);
    sViewsWithIds.put(ViewIds.qualitySettingBtnIndicator, 13);
    sViewsWithIds.put(ViewIds.windowResizerBtnIndicator, 14);
    sViewsWithIds.put(ViewIds.player_controls_icons, 15);
    sViewsWithIds.put(ViewIds.chatWindowBtn, 16);
    sViewsWithIds.put(ViewIds.ivChat, 17);
    sViewsWithIds.put(ViewIds.handRaiseSectionBtn, 18);
    sViewsWithIds.put(ViewIds.handRaiseIndicator, 19);
    sViewsWithIds.put(ViewIds.ivHandRaise, 20);
    sViewsWithIds.put(ViewIds.doubtsSectionBtn, 21);
    sViewsWithIds.put(ViewIds.doubtsIndicator, 22);
    sViewsWithIds.put(ViewIds.ivDoubts, 23);
    sViewsWithIds.put(ViewIds.handoutsSectionBtn, 24);
    sViewsWithIds.put(ViewIds.handoutsIndicator, 25);
    sViewsWithIds.put(ViewIds.ivHandout, 26);
    sViewsWithIds.put(ViewIds.qualitySettingBtn, 27);
    sViewsWithIds.put(ViewIds.ivSettings, 28);
    sViewsWithIds.put(ViewIds.qualityIndicatorTV, 29);
    sViewsWithIds.put(ViewIds.windowResizerBtn, 30);
    sViewsWithIds.put(ViewIds.ivWindowResizer, 31);
  }

  /**
   * Bit 0x1 is the LiveData value changing, 0x2 a new view model and 0x4 a full invalidate; any of
   * them triggers the quality layouts update.
   */
  public long dirtyFlags;

  public PlayerControlsLandscapeBinding(Object bindingComponent, View root,
      FrameLayout chatWindowBtn, FrameLayout chatWindowBtnIndicator,
      FrameLayout chatWindowBtnIndicatorLandscape, LinearLayoutCompat manualQualityLayout,
      LinearLayoutCompat autoQualityLayout, FrameLayout doubtsBtnIndicator,
      FrameLayout doubtsBtnIndicatorLandscape, View doubtsIndicator, ConstraintLayout doubtsSectionBtn,
      FrameLayout handRaiseBtnIndicator, View handRaiseIndicator, ConstraintLayout handRaiseSectionBtn,
      FrameLayout handoutBtnIndicator, FrameLayout handoutBtnIndicatorLandscape, View handoutsIndicator,
      ConstraintLayout handoutsSectionBtn, AppCompatImageView ivChat, AppCompatImageView ivDoubts,
      AppCompatImageView ivHandRaise, AppCompatImageView ivHandout, AppCompatImageView ivSettings,
      AppCompatImageView ivWindowResizer, LinearLayoutCompat playerControlsIcons,
      ConstraintLayout controlsLayout, TextView qualityIndicatorText, ConstraintLayout qualitySettingBtn,
      FrameLayout qualitySettingBtnIndicator, FrameLayout qualitySettingBtnIndicatorLandscape,
      FrameLayout windowResizerBtn, FrameLayout windowResizerBtnIndicator,
      FrameLayout windowResizerBtnIndicatorLandscape) {
    super(bindingComponent, root, chatWindowBtn, chatWindowBtnIndicator, chatWindowBtnIndicatorLandscape,
        manualQualityLayout, autoQualityLayout, doubtsBtnIndicator, doubtsBtnIndicatorLandscape,
        doubtsIndicator, doubtsSectionBtn, handRaiseBtnIndicator, handRaiseIndicator, handRaiseSectionBtn,
        handoutBtnIndicator, handoutBtnIndicatorLandscape, handoutsIndicator, handoutsSectionBtn, ivChat,
        ivDoubts, ivHandRaise, ivHandout, ivSettings, ivWindowResizer, playerControlsIcons, controlsLayout,
        qualityIndicatorText, qualitySettingBtn, qualitySettingBtnIndicator,
        qualitySettingBtnIndicatorLandscape, windowResizerBtn, windowResizerBtnIndicator,
        windowResizerBtnIndicatorLandscape);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This overwrites rather than ORs, so earlier bits are dropped, but 0x4 alone already
        // passes the 0x7 check in executeBindings.
        dirtyFlags = 0x4l;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 4 is the only variable handled and is routed to setViewModel; other ids return false.
    if (4 == variableId) {
      setViewModel((PlayerViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable PlayerViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x2l;
    }
    // Notifies with the same id 4, then requests a rebind, which schedules executeBindings.
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the one registered for isAutoQualityLiveData in executeBindings; other
        // indices return false.
        return onChangeViewModelIsAutoQualityLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelIsAutoQualityLiveData(
      androidx.lifecycle.MutableLiveData ViewModelIsAutoQualityLiveData, int fieldId) {
    // Only field id 0 marks bit 0x1 and returns true; other ids are ignored.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1l;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // Copying and clearing under the lock means changes made while binding set fresh bits for
      // the next pass.
      this.dirtyFlags = 0;
    }
    PlayerViewModel viewModel1 = mViewModel;
    boolean viewModelIsAutoQualityLiveDataNot = false;
    boolean viewModelIsAutoQualityLiveData2;

    if ((dirtyFlags & 0x7l) != 0) {
        androidx.lifecycle.LiveData viewModel;
        if (viewModel1 != null) {
          // read viewModel.isAutoQualityLiveData
          viewModel = viewModel1.isAutoQualityLiveData;
        } else {
          viewModel = null;
        }
        // Registers an observer on the current LiveData at local slot 0, replacing any earlier
        // one; with a null view model, null is passed.
        updateLiveDataRegistration(0, viewModel);

        // read safeUnbox(isAutoQualityLiveData.getValue())
        viewModelIsAutoQualityLiveData2 = ViewDataBinding.safeUnbox(viewModel != null ? (Boolean) viewModel.getValue() : null);
        // read !safeUnbox(isAutoQualityLiveData.getValue())
        viewModelIsAutoQualityLiveDataNot = !viewModelIsAutoQualityLiveData2;
    } else {
        viewModelIsAutoQualityLiveData2 = false;
    }
    if ((dirtyFlags & 0x7l) != 0) {
      // The manual layout receives the negation of the value passed to the auto layout, so the two
      // always get opposite flags.
      BindingAdapters.setVisible(this.manualQualityLayout, viewModelIsAutoQualityLiveDataNot);
      BindingAdapters.setVisible(this.autoQualityLayout, viewModelIsAutoQualityLiveData2);
    }
  }

    public PlayerControlsLandscapeBinding(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for 32 slots, covering indices 0 to 31.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, null, sViewsWithIds));
    }

    private PlayerControlsLandscapeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks a slot for the matching constructor parameter, so a change to the layout
        // or to the id map requires updating these indices together.
        this(bindingComponent, root, (FrameLayout) bindings[16], (FrameLayout) bindings[9], (FrameLayout) bindings[8], (LinearLayoutCompat) bindings[2], (LinearLayoutCompat) bindings[1], (FrameLayout) bindings[11], (FrameLayout) bindings[6], (View) bindings[22], (ConstraintLayout) bindings[21], (FrameLayout) bindings[10], (View) bindings[19], (ConstraintLayout) bindings[18], (FrameLayout) bindings[12], (FrameLayout) bindings[5], (View) bindings[25], (ConstraintLayout) bindings[24], (AppCompatImageView) bindings[17], (AppCompatImageView) bindings[23], (AppCompatImageView) bindings[20], (AppCompatImageView) bindings[26], (AppCompatImageView) bindings[28], (AppCompatImageView) bindings[31], (LinearLayoutCompat) bindings[15], (ConstraintLayout) bindings[0], (TextView) bindings[29], (ConstraintLayout) bindings[27], (FrameLayout) bindings[13], (FrameLayout) bindings[4], (FrameLayout) bindings[30], (FrameLayout) bindings[14], (FrameLayout) bindings[3]);
        // The -1 is overwritten by invalidateAll below, which sets 0x4 so the first
        // executeBindings updates both quality layouts.
        this.dirtyFlags = -1L;
        BindingTags.clear(bindings);
        setRootTag(root);
        invalidateAll();
    }
}
