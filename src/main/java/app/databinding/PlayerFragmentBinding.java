/*
 * Binds a PlayerViewModel to the player screen's view tree. The constructor locates 64 views and
 * five included layout bindings. setViewModel and invalidateAll mark bits in the shared
 * mDirtyFlags word, and executeBindings then reads the model's LiveData values and pushes
 * visibility, text and image updates into the views. Each observed LiveData and each included
 * binding owns one bit of mDirtyFlags, set by its onChange handler through onFieldChange; the
 * view-model bit is 0x20000 and the invalidate-all bit is 0x40000. executeBindings takes and
 * clears that word under a lock, then adds higher branch bits to its local copy, so later steps
 * read only the LiveData the chosen branch needs. The included bindings receive the lifecycle
 * owner, invalidation and a binding pass alongside this one.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.model.ChatUserState;
import app.chat.stream.PlayerViewModel;
import app.chat.ui.BindingAdapters;
import app.resources.LayoutResources;
import app.resources.StringIds;
import app.resources.ViewIds;

import com.cynerix.ivs.player.entity.PollQuestionModel;
import com.cynerix.ivs.uiwidget.addaimageview.AddaImageView;
import com.airbnb.lottie.LottieAnimationView;

/**
 * ScreenBinding holds the view fields and mViewmodel used here; this subclass fills them from the
 * mapped array and keeps three extra views of its own.
 */
public final class PlayerFragmentBinding extends ScreenBinding {

  /**
   * Sized for the 64 binding slots that are also passed to mapBindings. Slots 1, 2, 23 and 24 are
   * parent views whose included layouts land in slots 25 to 29.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(64);

  /**
   * Maps view ids to slots 30 to 63: views found by id rather than by binding tag, none of which
   * gets a bound value in executeBindings.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x40000 before
   * any pass. Bits 0x1 to 0x10000 belong to the 17 local fields, 0x20000 to the view model and
   * 0x40000 to invalidate-all.
   */
  public long mDirtyFlags = -1L;

  static {
    // Each call names a parent slot, the include tags, the slots their bindings fill and the
    // layout resources; slot 2 hosts two includes, the video player in slot 26 and key notes in
    // slot 27.
    sIncludes.setIncludes(1, new String[] {"view_loading"}, new int[] {25}, new int[] {LayoutResources.view_loading});
    sIncludes.setIncludes(2, new String[] {"view_video_player", "key_notes_layout"}, new int[] {26, 27}, new int[] {LayoutResources.view_video_player, LayoutResources.key_notes_layout});
    sIncludes.setIncludes(23, new String[] {"view_player_controls"}, new int[] {29}, new int[] {LayoutResources.view_player_controls});
    sIncludes.setIncludes(24, new String[] {"player_quality_sheet"}, new int[] {28}, new int[] {LayoutResources.player_quality_sheet});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.pdfFragmentContainer, 30);
    sViewsWithIds.put(ViewIds.ivsStagesFragmentContainer, 31);
    sViewsWithIds.put(ViewIds.userDetailsLayout, 32);
    sViewsWithIds.put(ViewIds.user_email, 33);
    sViewsWithIds.put(ViewIds.user_phone, 34);
    sViewsWithIds.put(ViewIds.playerDummyView, 35);
    sViewsWithIds.put(ViewIds.audioMuteIv, 36);
    sViewsWithIds.put(ViewIds.audioMuteTv, 37);
    sViewsWithIds.put(ViewIds.dummyAudioMuteTv, 38);
    sViewsWithIds.put(ViewIds.ivBack, 39);
    sViewsWithIds.put(ViewIds.liveTagLandscape, 40);
    sViewsWithIds.put(ViewIds.recordedTagLandscape, 41);
    sViewsWithIds.put(ViewIds.liveCountLandscape, 42);
    sViewsWithIds.put(ViewIds.liveTag, 43);
    sViewsWithIds.put(ViewIds.recordedTag, 44);
    sViewsWithIds.put(ViewIds.liveCount, 45);
    sViewsWithIds.put(ViewIds.reportIssue, 46);
    sViewsWithIds.put(ViewIds.flcShareBtn, 47);
    sViewsWithIds.put(ViewIds.keyMomentsTagView, 48);
    sViewsWithIds.put(ViewIds.bookmarkTitle, 49);
    sViewsWithIds.put(ViewIds.sheetBackground, 50);
    sViewsWithIds.put(ViewIds.quizRoot, 51);
    sViewsWithIds.put(ViewIds.timer, 52);
    sViewsWithIds.put(ViewIds.answerView, 53);
    sViewsWithIds.put(ViewIds.freeRenleRelBarLandscape, 54);
    sViewsWithIds.put(ViewIds.pollLeftGuideline, 55);
    sViewsWithIds.put(ViewIds.pollRightGuideline, 56);
    sViewsWithIds.put(ViewIds.fragmentContainer, 57);
    sViewsWithIds.put(ViewIds.freeRenleRelBar, 58);
    sViewsWithIds.put(ViewIds.freeRenleRelTitle, 59);
    sViewsWithIds.put(ViewIds.buyNowButton, 60);
    sViewsWithIds.put(ViewIds.chatWindowGuideline, 61);
    sViewsWithIds.put(ViewIds.chatWindowGuidelineLandscape, 62);
    sViewsWithIds.put(ViewIds.blurView, 63);
  }

  /**
   * Slot 13 view whose visibility follows the buffering LiveData, together with quizFooter.
   */
  public final View mDummyView;

  /**
   * Slot 19 layout whose visibility comes from the combined poll-submitted and poll-result logic
   * in executeBindings.
   */
  public final LinearLayout mPollLayout;

  /**
   * Slot 8 text view, hidden when the user state reports the user as blocked.
   */
  public final TextView mAnswerTextView;

  /**
   * mapBindings walks root and fills a 64-entry array, using binding tags and the sViewsWithIds
   * ids; the private constructor then casts each entry into its field.
   */
  public PlayerFragmentBinding(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 64, sIncludes, sViewsWithIds));
  }

  // Receives the mapped views so they can be handed to the base binding in one call.
  private PlayerFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 17 is the count of local observable fields and matches the 17 cases of onFieldChange. The
    // null arguments are base fields this layout leaves empty, and a wrong view type at any slot
    // fails its cast here.
    super(bindingComponent, root, 17,
        (RecyclerView) bindings[53],
        null,
        (AddaImageView) bindings[4],
        (View) bindings[63],
        (LinearLayout) bindings[15],
        (AppCompatButton) bindings[60],
        (AppCompatButton) bindings[21],
        (ConstraintLayout) bindings[23],
        (Guideline) bindings[61],
        (Guideline) bindings[62],
        (ConstraintLayout) bindings[3],
        (ViewFlipper) bindings[24],
        (TextView) bindings[17],
        null,
        (AppCompatImageView) bindings[47],
        (FrameLayout) bindings[57],
        (ConstraintLayout) bindings[58],
        (ConstraintLayout) bindings[54],
        (TextView) bindings[59],
        (TextView) bindings[20],
        (AppCompatImageView) bindings[39],
        (FrameLayout) bindings[31],
        (KeyNotesBinding) bindings[27],
        (TextView) bindings[12],
        (TextView) bindings[14],
        (TextView) bindings[45],
        (TextView) bindings[42],
        (TextView) bindings[43],
        (TextView) bindings[40],
        null,
        (LottieAnimationView) bindings[22],
        null,
        (LoadingBinding) bindings[25],
        (TextView) bindings[7],
        (FrameLayout) bindings[30],
        (TextView) bindings[5],
        (PlayerControlsBinding) bindings[29],
        (ConstraintLayout) bindings[35],
        (QualitySheetBinding) bindings[28],
        (Guideline) bindings[55],
        (Guideline) bindings[56],
        (LinearLayout) bindings[51],
        null,
        (TextView) bindings[18],
        null,
        (TextView) bindings[44],
        (TextView) bindings[41],
        (AppCompatImageView) bindings[46],
        (ConstraintLayout) bindings[2],
        (View) bindings[50],
        (AppCompatImageView) bindings[16],
        (View) bindings[6],
        (TextView) bindings[52],
        null,
        null,
        (TextView) bindings[11],
        (TextView) bindings[10],
        (ConstraintLayout) bindings[9],
        (TextView) bindings[33],
        (TextView) bindings[34],
        (ViewVideoPlayerBinding) bindings[26],
        (ViewFlipper) bindings[1]);
    // Clears the tag each view carried so mapBindings could find it; from here on the view is
    // reached through its field.
    this.avatarImage.setTag(null);
    this.bufferingLayout.setTag(null);
    this.actionButton.setTag(null);
    this.controlsContainer.setTag(null);
    this.playerContainer.setTag(null);
    this.contentFlipper.setTag(null);
    this.durationText.setTag(null);
    this.headerDescription.setTag(null);
    // Each included binding is marked as contained by this one, so the base class treats it as
    // part of this binding.
    setContainedBinding(this.keyNotes);
    this.statusText.setTag(null);
    this.keyMomentsText.setTag(null);
    this.loadingAnimation.setTag(null);
    setContainedBinding(this.loadingBinding);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // These three views are kept in fields of this class rather than in the base binding.
    this.mDummyView = (View) bindings[13];
    this.mDummyView.setTag(null);
    this.mPollLayout = (LinearLayout) bindings[19];
    this.mPollLayout.setTag(null);
    this.mAnswerTextView = (TextView) bindings[8];
    this.mAnswerTextView.setTag(null);
    this.headerSubtitle.setTag(null);
    this.headerTitle.setTag(null);
    setContainedBinding(this.playerControls);
    setContainedBinding(this.qualitySheet);
    this.timeText.setTag(null);
    this.container.setTag(null);
    this.closeIv.setTag(null);
    this.topDivider.setTag(null);
    this.tenthLabel.setTag(null);
    this.eleventhLabel.setTag(null);
    this.quizFooter.setTag(null);
    setContainedBinding(this.innerBinding);
    this.mboundView1.setTag(null);
    // Links the root view back to this binding, then schedules the first full pass through the
    // 0x40000 bit.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    // The lock covers only this binding's own flags. Any nonzero bit, or any included binding with
    // pending work, means a pass is still due.
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (loadingBinding.hasPendingBindings()) {
        return true;
    }
    if (innerBinding.hasPendingBindings()) {
        return true;
    }
    if (keyNotes.hasPendingBindings()) {
        return true;
    }
    if (qualitySheet.hasPendingBindings()) {
        return true;
    }
    if (playerControls.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    // Assigns rather than ORs: 0x40000 alone is enough because it appears in every view mask of
    // executeBindings, so every section reruns.
    synchronized(this) {
        mDirtyFlags = 262144L;
    }
    // The included bindings are invalidated too, so the executeBindingsOn calls at the end of the
    // next pass redraw them in full.
    loadingBinding.invalidateAll();
    innerBinding.invalidateAll();
    keyNotes.invalidateAll();
    qualitySheet.invalidateAll();
    playerControls.invalidateAll();
    // Schedules executeBindings through the base class instead of running it inline.
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Only variable id 4 is accepted, the same id setViewModel reports through
    // notifyPropertyChanged. Any other id returns false, so the caller knows it was not set; a
    // value of the wrong type fails the cast with ClassCastException.
    boolean variableSet = true;
    if (4 == variableId) {
      setViewModel((PlayerViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // Passed on to every included binding, so the LiveData they observe follows the same owner as
    // this binding.
    super.setLifecycleOwner(lifecycleOwner);
    loadingBinding.setLifecycleOwner(lifecycleOwner);
    innerBinding.setLifecycleOwner(lifecycleOwner);
    keyNotes.setLifecycleOwner(lifecycleOwner);
    qualitySheet.setLifecycleOwner(lifecycleOwner);
    playerControls.setLifecycleOwner(lifecycleOwner);
  }

  /**
   * Every onChange handler reacts only to BR._all, the notification that the whole object changed,
   * and ORs in bit 1 << localFieldId; here field 0 gives 0x1. Returning true asks the base class
   * for a rebind. The included-binding bits (0x1, 0x4, 0x40, 0x1000, 0x2000) appear in no view
   * mask, so a pass set off by them alone only reaches the executeBindingsOn calls.
   */
  private boolean onChangeQualitySheet(QualitySheetBinding qualitySheet, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Field 1, bit 0x2. Live loading is read only inside the poll-open branches, and its bit belongs
   * to mask 0x70022, which drives statusText and keyMomentsText.
   */
  private boolean onChangeIsLiveLoading(androidx.lifecycle.MutableLiveData isLiveLoading, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Field 2, bit 0x4, for the included video player binding.
   */
  private boolean onChangeInnerBinding(ViewVideoPlayerBinding innerBinding, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  /**
   * Field 3, bit 0x8. It belongs to mask 0x60008 for loadingAnimation and to mask 0x64808 for the
   * poll layout.
   */
  private boolean onChangePollResultLiveData(androidx.lifecycle.MutableLiveData pollResultLiveData, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  /**
   * Field 4, bit 0x10. The seekable value drives bufferingLayout through mask 0x60010.
   */
  private boolean onChangeIsSeekableLiveData(androidx.lifecycle.MutableLiveData isSeekableLiveData, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  /**
   * Field 5, bit 0x20. Poll open belongs to mask 0x70022 and feeds both status texts.
   */
  private boolean onChangeIsPollOpenLiveData(androidx.lifecycle.MutableLiveData isPollOpenLiveData, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  /**
   * Field 6, bit 0x40, for the included player controls binding.
   */
  private boolean onChangePlayerControls(PlayerControlsBinding playerControls, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  /**
   * Field 7, bit 0x80. The live value drives actionButton through mask 0x70080.
   */
  private boolean onChangeIsLive(androidx.lifecycle.MutableLiveData isLive, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  /**
   * Field 8, bit 0x100. The user state drives the avatar, header, answer text, divider and
   * playerContainer through mask 0x60100.
   */
  private boolean onChangeMetadataLiveData(androidx.lifecycle.MutableLiveData metadataLiveData, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }

  /**
   * Field 9, bit 0x200. The DVR value drives durationText through mask 0x70200.
   */
  private boolean onChangeIsDvrLiveData(androidx.lifecycle.MutableLiveData isDvrLiveData, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }

  /**
   * Field 10, bit 0x400. Buffering drives mDummyView and quizFooter through mask 0x60400.
   */
  private boolean onChangeIsBufferingLiveData(androidx.lifecycle.MutableLiveData isBufferingLiveData, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }

  /**
   * Field 11, bit 0x800. The poll model feeds the poll layout (mask 0x64808) and timeText (mask
   * 0x60800).
   */
  private boolean onChangePollLiveData(androidx.lifecycle.MutableLiveData pollLiveData, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }

  /**
   * Field 12, bit 0x1000, for the included key notes binding.
   */
  private boolean onChangeKeyNotes(KeyNotesBinding keyNotes, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1000L;
      }
      return true;
    }
    return false;
  }

  /**
   * Field 13, bit 0x2000, for the included loading binding.
   */
  private boolean onChangeLoadingBinding(LoadingBinding loadingBinding, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2000L;
      }
      return true;
    }
    return false;
  }

  /**
   * Field 14, bit 0x4000. Poll submitted belongs to mask 0x64808 for the poll layout.
   */
  private boolean onChangePollSubmittedLiveData(androidx.lifecycle.MutableLiveData pollSubmittedLiveData, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4000L;
      }
      return true;
    }
    return false;
  }

  /**
   * Field 15, bit 0x8000. The overlay flag drives controlsContainer and closeIv through mask
   * 0x68000.
   */
  private boolean onChangeOverlayVisibleLiveData(androidx.lifecycle.MutableLiveData overlayVisibleLiveData, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8000L;
      }
      return true;
    }
    return false;
  }

  /**
   * Field 16, bit 0x10000. Auto quality appears in masks 0x70022, 0x70080, 0x70200 and 0x70000, so
   * it reaches more views than any other field.
   */
  private boolean onChangeIsAutoQualityLiveData(androidx.lifecycle.MutableLiveData isAutoQualityLiveData, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x10000L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot used with updateLiveDataRegistration or for an included binding.
    // Ids 0 to 16 each route to one handler, and any other id returns false, so no rebind is
    // requested.
    switch (localFieldId) {
      case 0 :
        return onChangeQualitySheet((QualitySheetBinding) object, fieldId);
      case 1 :
        return onChangeIsLiveLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 2 :
        return onChangeInnerBinding((ViewVideoPlayerBinding) object, fieldId);
      case 3 :
        return onChangePollResultLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 4 :
        return onChangeIsSeekableLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 5 :
        return onChangeIsPollOpenLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 6 :
        return onChangePlayerControls((PlayerControlsBinding) object, fieldId);
      case 7 :
        return onChangeIsLive((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 8 :
        return onChangeMetadataLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 9 :
        return onChangeIsDvrLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 10 :
        return onChangeIsBufferingLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 11 :
        return onChangePollLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 12 :
        return onChangeKeyNotes((KeyNotesBinding) object, fieldId);
      case 13 :
        return onChangeLoadingBinding((LoadingBinding) object, fieldId);
      case 14 :
        return onChangePollSubmittedLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 15 :
        return onChangeOverlayVisibleLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 16 :
        return onChangeIsAutoQualityLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
  }

  @Override
  public final void setViewModel(PlayerViewModel Viewmodel) {
    // The model is stored before the lock is taken. The 0x20000 bit that follows is part of every
    // view mask, so the next pass rereads every LiveData from the new model and replaces the
    // earlier observers.
    this.mViewmodel = Viewmodel;
    synchronized(this) {
        mDirtyFlags |= 0x20000L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Copies and zeroes the shared flags under the lock; a change arriving during the pass sets
    // fresh bits for a later pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0L;
    }
    // mViewmodel may be null. Each LiveData read below then yields null, safeUnbox turns that into
    // false, and the views take their false branch.
    PlayerViewModel viewmodel = this.mViewmodel;
    ChatUserState userState;
    boolean isDvr;
    boolean pollSubmitted;
    boolean notAutoQuality;
    String pollDescription;
    String eleventhLabelText;
    int subscribedVisibility;
    String tenthLabelText;
    Boolean autoQualityValue;
    int onstageVisibility;
    int handRaisedVisibility;
    int avatarVisibility;
    boolean isSpeaker;
    int seekableVisibility;
    String avatarUrl;
    int blockedVisibility;
    boolean notQuickPoll;
    String userText;
    Boolean pollResultValue;
    int pollResultVisibility;
    LiveData<Boolean> isAutoQualityLiveData;
    boolean isAutoQuality;
    int overlayHiddenVisibility;
    int overlayVisibility;
    LiveData<Boolean> pollResultLiveData;
    boolean pollResult;
    int bufferingVisibility;

    // 0x7cfba is the view-model and invalidate bits plus the bits of all twelve LiveData fields
    // (1, 3, 4, 5, 7 to 11, 14, 15, 16), but no included-binding bit. When only an included
    // binding changed, the else branch zeroes every local.
    if ((dirtyFlags & 0x7cfbaL) != 0L) {
        // 0x60008 is field 3 (0x8) plus the view-model bit (0x20000) plus invalidate-all
        // (0x40000); each mask below joins its field bits with 0x60000 in the same way.
        long pollResultDirty = dirtyFlags & 0x60008L;
        if (pollResultDirty != 0L) {
            if (viewmodel != null) {
                pollResultLiveData = viewmodel.pollResultLiveData;
            } else {
                pollResultLiveData = null;
            }
            // Observes the current LiveData as field 3 and replaces any earlier observer for that
            // field, so a swapped view model stops feeding old values.
            updateLiveDataRegistration(3, pollResultLiveData);
            if (pollResultLiveData != null) {
                pollResultValue = pollResultLiveData.getValue();
            } else {
                pollResultValue = null;
            }
            // safeUnbox maps a null value to false.
            pollResult = ViewDataBinding.safeUnbox(pollResultValue);
            // Branch bits above 0x40000 exist only in this local copy. They record which way a
            // value went, so later steps can test that branch with a mask.
            if (pollResultDirty != 0L) {
                if (pollResult) {
                    dirtyFlags |= 0x10000000000000L;
                } else {
                    dirtyFlags |= 0x8000000000000L;
                }
            }
            // This visibility is applied to loadingAnimation, not to the poll layout.
            pollResultVisibility = pollResult ? View.VISIBLE : View.GONE;
        } else {
            pollResultVisibility = 0;
            pollResult = false;
            pollResultLiveData = null;
            pollResultValue = null;
        }

        long seekableDirty = dirtyFlags & 0x60010L;
        if (seekableDirty != 0L) {
            LiveData<Boolean> isSeekableLiveData;
            if (viewmodel != null) {
                isSeekableLiveData = viewmodel.isSeekableLiveData;
            } else {
                isSeekableLiveData = null;
            }
            updateLiveDataRegistration(4, isSeekableLiveData);
            boolean isSeekable = ViewDataBinding.safeUnbox(isSeekableLiveData != null ? isSeekableLiveData.getValue() : null);
            if (seekableDirty != 0L) {
                dirtyFlags |= isSeekable ? 16777216L : 8388608L;
            }
            seekableVisibility = isSeekable ? View.VISIBLE : View.GONE;
        } else {
            seekableVisibility = 0;
        }

        // Subtitle and title are plain fields, not LiveData, so they are reread only when the view
        // model is set or everything is invalidated.
        if ((dirtyFlags & 0x60000L) != 0L) {
            String currentSubtitle;
            String currentTitle;
            if (viewmodel != null) {
                currentSubtitle = viewmodel.currentSubtitle;
                currentTitle = viewmodel.currentTitle;
            } else {
                currentTitle = null;
                currentSubtitle = null;
            }
            Resources resources = eleventhLabel.getResources();
            int topicByTeacher = StringIds.topic_by_teacher;
            // Both labels get the same string from topic_by_teacher, formatted with the subtitle
            // as first argument and the title as second.
            eleventhLabelText = resources.getString(topicByTeacher, currentSubtitle, currentTitle);
            tenthLabelText = this.tenthLabel.getResources().getString(topicByTeacher, currentSubtitle, currentTitle);
        } else {
            tenthLabelText = null;
            eleventhLabelText = null;
        }

        // A null user state takes the defaults: not onstage, not subscribed, not blocked. For
        // example, the avatar then stays VISIBLE, the header title is GONE and playerContainer is
        // INVISIBLE.
        long userStateDirty = dirtyFlags & 0x60100L;
        if (userStateDirty != 0L) {
            LiveData<ChatUserState> metadataLiveData;
            if (viewmodel != null) {
                metadataLiveData = viewmodel.metadataLiveData;
            } else {
                metadataLiveData = null;
            }
            updateLiveDataRegistration(8, metadataLiveData);
            if (metadataLiveData != null) {
                userState = metadataLiveData.getValue();
            } else {
                userState = null;
            }
            boolean onstage;
            boolean handRaised;
            boolean subscribed;
            boolean blocked;
            if (userState != null) {
                isSpeaker = userState.isSpeaker;
                onstage = userState.isOnstage();
                handRaised = userState.handRaised;
                avatarUrl = userState.avatarUrl;
                subscribed = userState.subscribed;
                blocked = userState.isBlocked();
                userText = userState.getText();
            } else {
                subscribed = false;
                blocked = false;
                handRaised = false;
                isSpeaker = false;
                onstage = false;
                avatarUrl = null;
                userText = null;
            }
            if (userStateDirty != 0L) {
                // The speaker branch decides the subtitle after this block: 0x80000000000000, the
                // non-speaker bit, lets the name come from the user state, while a speaker gets
                // the you_ivs string.
                if (isSpeaker) {
                    dirtyFlags |= 0x100000000000000L;
                } else {
                    dirtyFlags |= 0x80000000000000L;
                }
            }
            if ((dirtyFlags & 0x60100L) != 0L) {
                dirtyFlags |= onstage ? 274878955520L : 137439477760L;
            }
            if ((dirtyFlags & 0x60100L) != 0L) {
                dirtyFlags |= handRaised ? 68719476736L : 34359738368L;
            }
            if ((dirtyFlags & 0x60100L) != 0L) {
                dirtyFlags |= blocked ? 67108864L : 33554432L;
            }
            // Onstage flips two views in opposite ways. Onstage shows the header title and makes
            // the avatar INVISIBLE, keeping its space; off stage the title is GONE.
            onstageVisibility = onstage ? View.VISIBLE : View.GONE;
            avatarVisibility = onstage ? View.INVISIBLE : View.VISIBLE;
            handRaisedVisibility = handRaised ? View.VISIBLE : View.GONE;
            boolean notSubscribed = !subscribed;
            // A blocked user hides both the answer text and the header subtitle.
            blockedVisibility = blocked ? View.GONE : View.VISIBLE;
            if ((dirtyFlags & 0x60100L) != 0L) {
                dirtyFlags |= notSubscribed ? 18014398509481984L : 9007199254740992L;
            }
            // INVISIBLE rather than GONE, so playerContainer keeps its layout space while the user
            // is not subscribed.
            subscribedVisibility = notSubscribed ? View.INVISIBLE : View.VISIBLE;
        } else {
            blockedVisibility = 0;
            onstageVisibility = 0;
            isSpeaker = false;
            subscribedVisibility = 0;
            avatarVisibility = 0;
            handRaisedVisibility = 0;
            avatarUrl = null;
            userState = null;
            userText = null;
        }

        // 0x70200 adds the auto-quality bit 0x10000 to the DVR bit 0x200 because durationText
        // depends on both values.
        long dvrDirty = dirtyFlags & 0x70200L;
        if (dvrDirty != 0L) {
            LiveData<Boolean> isDvrLiveData;
            if (viewmodel != null) {
                isDvrLiveData = viewmodel.isDvrLiveData;
            } else {
                isDvrLiveData = null;
            }
            updateLiveDataRegistration(9, isDvrLiveData);
            isDvr = ViewDataBinding.safeUnbox(isDvrLiveData != null ? isDvrLiveData.getValue() : null);
            if (dvrDirty != 0L) {
                if (isDvr) {
                    // A true DVR value sets 0x10000000, which makes auto quality be read again
                    // after this block. A pass set off by bit 0x200 alone skips the auto-quality
                    // section, and would otherwise see auto quality as false.
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }
        } else {
            isDvr = false;
        }

        long bufferingDirty = dirtyFlags & 0x60400L;
        if (bufferingDirty != 0L) {
            LiveData<Boolean> isBufferingLiveData;
            if (viewmodel != null) {
                isBufferingLiveData = viewmodel.isBufferingLiveData;
            } else {
                isBufferingLiveData = null;
            }
            updateLiveDataRegistration(10, isBufferingLiveData);
            boolean isBuffering = ViewDataBinding.safeUnbox(isBufferingLiveData != null ? isBufferingLiveData.getValue() : null);
            if (bufferingDirty != 0L) {
                dirtyFlags |= isBuffering ? 17592186044416L : 8796093022208L;
            }
            bufferingVisibility = isBuffering ? View.VISIBLE : View.GONE;
        } else {
            bufferingVisibility = 0;
        }

        // 0x64808 joins poll (0x800), poll submitted (0x4000) and poll result (0x8), since all
        // three feed the poll layout visibility.
        long pollDirty = dirtyFlags & 0x64808L;
        if (pollDirty != 0L) {
            LiveData<PollQuestionModel> pollLiveData;
            if (viewmodel != null) {
                pollLiveData = viewmodel.pollLiveData;
            } else {
                pollLiveData = null;
            }
            updateLiveDataRegistration(11, pollLiveData);
            PollQuestionModel poll;
            if (pollLiveData != null) {
                poll = pollLiveData.getValue();
            } else {
                poll = null;
            }
            // Description and quick-poll flag come from the model only when the poll or the view
            // model changed (0x60800). Otherwise they stay null and false, and timeText, which is
            // updated only under 0x60800, is left alone.
            if ((dirtyFlags & 0x60800L) != 0L && poll != null) {
                notQuickPoll = poll.isNotQuickPoll();
                pollDescription = poll.getPoll_description();
            } else {
                notQuickPoll = false;
                pollDescription = null;
            }
            if (poll != null) {
                // The model's own submitted flag gates the poll layout. Its branch bit
                // 0x10000000000 decides whether the submitted LiveData is read.
                pollSubmitted = poll.isSubmitted();
            } else {
                pollSubmitted = false;
            }
            if (pollDirty != 0L) {
                if (pollSubmitted) {
                    dirtyFlags |= 0x10000000000L;
                } else {
                    dirtyFlags |= 0x8000000000L;
                }
            }
        } else {
            pollSubmitted = false;
            notQuickPoll = false;
            pollDescription = null;
        }

        long overlayDirty = dirtyFlags & 0x68000L;
        if (overlayDirty != 0L) {
            LiveData<Boolean> overlayVisibleLiveData;
            if (viewmodel != null) {
                overlayVisibleLiveData = viewmodel.overlayVisibleLiveData;
            } else {
                overlayVisibleLiveData = null;
            }
            updateLiveDataRegistration(15, overlayVisibleLiveData);
            boolean overlayVisible = ViewDataBinding.safeUnbox(overlayVisibleLiveData != null ? overlayVisibleLiveData.getValue() : null);
            if (overlayDirty != 0L) {
                dirtyFlags |= overlayVisible ? 17184063488L : 8592031744L;
            }
            // The two overlay visibilities are opposites: controlsContainer shows while closeIv is
            // GONE, and the reverse.
            overlayVisibility = overlayVisible ? View.VISIBLE : View.GONE;
            overlayHiddenVisibility = overlayVisible ? View.GONE : View.VISIBLE;
        } else {
            overlayHiddenVisibility = 0;
            overlayVisibility = 0;
        }

        // 0x700a2 lists the fields whose result depends on auto quality: live loading (0x2), poll
        // open (0x20), live (0x80) and auto quality (0x10000) itself.
        if ((dirtyFlags & 0x700a2L) != 0L) {
            if (viewmodel != null) {
                isAutoQualityLiveData = viewmodel.isAutoQualityLiveData;
            } else {
                isAutoQualityLiveData = null;
            }
            updateLiveDataRegistration(16, isAutoQualityLiveData);
            if (isAutoQualityLiveData != null) {
                autoQualityValue = isAutoQualityLiveData.getValue();
            } else {
                autoQualityValue = null;
            }
            isAutoQuality = ViewDataBinding.safeUnbox(autoQualityValue);
            // Two branch pairs are kept because two view groups use the value: 0x70022 serves the
            // poll-open status texts and 0x70080 serves the action button.
            if ((dirtyFlags & 0x70022L) != 0L) {
                if (isAutoQuality) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }
            if ((dirtyFlags & 0x70080L) != 0L) {
                if (isAutoQuality) {
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x80000000L;
                }
            }
            long autoQualityDirty = dirtyFlags & 0x70022L;
            if (autoQualityDirty != 0L) {
                // Manual quality sets 0x40000000000, which is what lets the poll-open LiveData be
                // read after this block.
                notAutoQuality = !isAutoQuality;
                if (autoQualityDirty != 0L) {
                    if (notAutoQuality) {
                        dirtyFlags |= 0x40000000000L;
                    } else {
                        dirtyFlags |= 0x20000000000L;
                    }
                }
            } else {
                notAutoQuality = false;
            }
        } else {
            isAutoQuality = false;
            notAutoQuality = false;
            isAutoQualityLiveData = null;
            autoQualityValue = null;
        }
    } else {
        // Nothing observed changed, so every local gets a default; no view update below can match,
        // because each view mask needs a bit this branch lacks.
        onstageVisibility = 0;
        overlayHiddenVisibility = 0;
        avatarVisibility = 0;
        blockedVisibility = 0;
        overlayVisibility = 0;
        pollResultVisibility = 0;
        handRaisedVisibility = 0;
        subscribedVisibility = 0;
        seekableVisibility = 0;
        isSpeaker = false;
        pollResult = false;
        notQuickPoll = false;
        isDvr = false;
        bufferingVisibility = 0;
        pollSubmitted = false;
        isAutoQuality = false;
        notAutoQuality = false;
        userText = null;
        avatarUrl = null;
        userState = null;
        autoQualityValue = null;
        isAutoQualityLiveData = null;
        pollResultLiveData = null;
        pollResultValue = null;
        eleventhLabelText = null;
        tenthLabelText = null;
        pollDescription = null;
    }

    // The user-state name is taken only on the non-speaker branch; if no user-state change is
    // pending, the later check resets it to null anyway.
    String displayName = (dirtyFlags & 0x80000000000000L) != 0L && userState != null ? userState.name : null;
    boolean isPollOpen;
    boolean pollSubmittedValue;
    Boolean pollOpenValue;
    LiveData<Boolean> isPollOpenLiveData;
    // 0x50010000000 is the union of three branch bits: manual quality (0x40000000000), poll
    // submitted (0x10000000000) and DVR true (0x10000000).
    if ((dirtyFlags & 0x50010000000L) != 0L) {
        if ((dirtyFlags & 0x40000000000L) != 0L) {
            if (viewmodel != null) {
                isPollOpenLiveData = viewmodel.isPollOpenLiveData;
            } else {
                isPollOpenLiveData = null;
            }
            updateLiveDataRegistration(5, isPollOpenLiveData);
            if (isPollOpenLiveData != null) {
                pollOpenValue = isPollOpenLiveData.getValue();
            } else {
                pollOpenValue = null;
            }
            // Poll open is read here for the manual-quality case; the auto-quality case reads it
            // later under 0x40000000.
            isPollOpen = ViewDataBinding.safeUnbox(pollOpenValue);
        } else {
            isPollOpen = false;
            pollOpenValue = null;
            isPollOpenLiveData = null;
        }
        long submittedDirty = dirtyFlags & 0x10000000000L;
        if (submittedDirty != 0L) {
            LiveData<Boolean> pollSubmittedLiveData;
            if (viewmodel != null) {
                pollSubmittedLiveData = viewmodel.pollSubmittedLiveData;
            } else {
                pollSubmittedLiveData = null;
            }
            updateLiveDataRegistration(14, pollSubmittedLiveData);
            // A true submitted value sets 0x400000000000000 and settles the poll result. A false
            // value sets 0x200000000000000, which makes the poll-result LiveData be read next as
            // the deciding value.
            pollSubmittedValue = ViewDataBinding.safeUnbox(pollSubmittedLiveData != null ? pollSubmittedLiveData.getValue() : null);
            if (submittedDirty != 0L) {
                if (pollSubmittedValue) {
                    dirtyFlags |= 0x400000000000000L;
                } else {
                    dirtyFlags |= 0x200000000000000L;
                }
            }
        } else {
            pollSubmittedValue = false;
        }
        if ((dirtyFlags & 0x10000000L) != 0L) {
            if (viewmodel != null) {
                isAutoQualityLiveData = viewmodel.isAutoQualityLiveData;
            }
            updateLiveDataRegistration(16, isAutoQualityLiveData);
            // Falls back to the auto-quality value already read in this pass when the LiveData
            // reference is null.
            isAutoQuality = ViewDataBinding.safeUnbox(isAutoQualityLiveData != null ? isAutoQualityLiveData.getValue() : autoQualityValue);
            if ((dirtyFlags & 0x70022L) != 0L) {
                if (isAutoQuality) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }
            if ((dirtyFlags & 0x70080L) != 0L) {
                if (isAutoQuality) {
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x80000000L;
                }
            }
        }
    } else {
        pollSubmittedValue = false;
        isPollOpen = false;
        isPollOpenLiveData = null;
        pollOpenValue = null;
    }

    boolean dvrAndAutoQuality;
    if ((dirtyFlags & 0x70200L) != 0L) {
        // For example, DVR true with auto quality true shows durationText, while DVR false hides
        // it whatever auto quality says.
        dvrAndAutoQuality = isDvr ? isAutoQuality : false;
    } else {
        dvrAndAutoQuality = false;
    }
    // pollOpenWithoutAutoQuality is true only when auto quality is off and poll open is true; its
    // branch bit 0x1000000000000 gates the live-loading read below.
    long manualQualityDirty = dirtyFlags & 0x70022L;
    boolean pollOpenWithoutAutoQuality;
    if (manualQualityDirty != 0L) {
        if (notAutoQuality) {
            pollOpenWithoutAutoQuality = isPollOpen;
        } else {
            pollOpenWithoutAutoQuality = false;
        }
        if (manualQualityDirty != 0L) {
            if (pollOpenWithoutAutoQuality) {
                dirtyFlags |= 0x1000000000000L;
            } else {
                dirtyFlags |= 0x800000000000L;
            }
        }
    } else {
        pollOpenWithoutAutoQuality = false;
    }
    // A speaker's subtitle is replaced by the you_ivs string, and with no user-state change
    // pending the name is cleared.
    if ((dirtyFlags & 0x60100L) != 0L) {
        if (isSpeaker) {
            displayName = headerSubtitle.getResources().getString(StringIds.you_ivs);
        }
    } else {
        displayName = null;
    }

    boolean isLiveLoading;
    Boolean liveLoadingValue;
    LiveData<Boolean> isLiveLoadingLiveData;
    if ((dirtyFlags & 0x1000000000000L) != 0L) {
        if (viewmodel != null) {
            isLiveLoadingLiveData = viewmodel.isLiveLoading;
        } else {
            isLiveLoadingLiveData = null;
        }
        updateLiveDataRegistration(1, isLiveLoadingLiveData);
        if (isLiveLoadingLiveData != null) {
            liveLoadingValue = isLiveLoadingLiveData.getValue();
        } else {
            liveLoadingValue = null;
        }
        isLiveLoading = ViewDataBinding.safeUnbox(liveLoadingValue);
    } else {
        isLiveLoading = false;
        isLiveLoadingLiveData = null;
        liveLoadingValue = null;
    }
    // The poll result is read only on the not-submitted branch, so a true submitted LiveData takes
    // precedence over it.
    if ((dirtyFlags & 0x200000000000000L) != 0L) {
        if (viewmodel != null) {
            pollResultLiveData = viewmodel.pollResultLiveData;
        }
        updateLiveDataRegistration(3, pollResultLiveData);
        pollResult = ViewDataBinding.safeUnbox(pollResultLiveData != null ? pollResultLiveData.getValue() : pollResultValue);
        if ((dirtyFlags & 0x60008L) != 0L) {
            if (pollResult) {
                dirtyFlags |= 0x10000000000000L;
            } else {
                dirtyFlags |= 0x8000000000000L;
            }
        }
    }
    // Auto quality on sets 0x40000000, so poll open is read here for the auto-quality case.
    if ((dirtyFlags & 0x40000000L) != 0L) {
        if (viewmodel != null) {
            isPollOpenLiveData = viewmodel.isPollOpenLiveData;
        }
        updateLiveDataRegistration(5, isPollOpenLiveData);
        isPollOpen = ViewDataBinding.safeUnbox(isPollOpenLiveData != null ? isPollOpenLiveData.getValue() : pollOpenValue);
    }
    boolean isLive;
    if ((dirtyFlags & 0x100000000L) != 0L) {
        LiveData<Boolean> isLiveLiveData;
        if (viewmodel != null) {
            isLiveLiveData = viewmodel.isLive;
        } else {
            isLiveLiveData = null;
        }
        updateLiveDataRegistration(7, isLiveLiveData);
        isLive = ViewDataBinding.safeUnbox(isLiveLiveData != null ? isLiveLiveData.getValue() : null);
    } else {
        isLive = false;
    }
    long statusDirty = dirtyFlags & 0x70022L;
    boolean statusVisible;
    if (statusDirty != 0L) {
        // From here isPollOpen means auto quality on and poll open, the counterpart of
        // pollOpenWithoutAutoQuality. Its branch bit 0x400000000000 gates the second live-loading
        // read.
        if (!isAutoQuality) {
            isPollOpen = false;
        }
        // statusText shows only with manual quality, an open poll and live loading all true.
        statusVisible = pollOpenWithoutAutoQuality ? isLiveLoading : false;
        if (statusDirty != 0L) {
            if (isPollOpen) {
                dirtyFlags |= 0x400000000000L;
            } else {
                dirtyFlags |= 0x200000000000L;
            }
        }
    } else {
        statusVisible = false;
        isPollOpen = false;
    }
    // actionButton shows only when auto quality is on and the live value is true; with auto
    // quality off, the live value is never read.
    if ((dirtyFlags & 0x70080L) == 0L || !isAutoQuality) {
        isLive = false;
    }
    // Taken together, pollResult becomes the submitted LiveData OR the poll-result LiveData, and
    // the next step ANDs it with the model's own submitted flag.
    if ((dirtyFlags & 0x10000000000L) != 0L) {
        if (pollSubmittedValue) {
            pollResult = true;
        }
    } else {
        pollResult = false;
    }
    long pollLayoutDirty = dirtyFlags & 0x64808L;
    int pollLayoutVisibility;
    if (pollLayoutDirty != 0L) {
        if (!pollSubmitted) {
            pollResult = false;
        }
        if (pollLayoutDirty != 0L) {
            dirtyFlags |= pollResult ? 1125899906842624L : 562949953421312L;
        }
        // For example, a submitted model with the submitted LiveData false and the result LiveData
        // true gives pollResult true, so the poll layout is GONE. A model that is not submitted
        // leaves the layout VISIBLE whatever the LiveData say.
        pollLayoutVisibility = pollResult ? View.GONE : View.VISIBLE;
    } else {
        pollLayoutVisibility = 0;
    }
    if ((dirtyFlags & 0x400000000000L) != 0L) {
        if (viewmodel != null) {
            isLiveLoadingLiveData = viewmodel.isLiveLoading;
        }
        updateLiveDataRegistration(1, isLiveLoadingLiveData);
        isLiveLoading = ViewDataBinding.safeUnbox(isLiveLoadingLiveData != null ? isLiveLoadingLiveData.getValue() : liveLoadingValue);
    }
    long keyMomentsDirty = dirtyFlags & 0x70022L;
    // keyMomentsText is the auto-quality counterpart of statusText. With auto quality on, poll
    // open and live loading true, keyMomentsText shows and statusText is hidden.
    boolean keyMomentsVisible = keyMomentsDirty != 0L && isPollOpen ? isLiveLoading : false;

    // Each view is written only under the mask of the values it depends on, so a change in an
    // unrelated LiveData leaves it untouched.
    if ((dirtyFlags & 0x60100L) != 0L) {
        BindingAdapters.loadImage(this.avatarImage, avatarUrl);
        this.avatarImage.setVisibility(avatarVisibility);
        this.playerContainer.setVisibility(subscribedVisibility);
        this.mAnswerTextView.setVisibility(blockedVisibility);
        this.headerSubtitle.setVisibility(blockedVisibility);
        TextViewBindingAdapter.setText(this.headerSubtitle, displayName);
        TextViewBindingAdapter.setText(this.headerTitle, userText);
        this.headerTitle.setVisibility(onstageVisibility);
        this.topDivider.setVisibility(handRaisedVisibility);
    }
    if ((dirtyFlags & 0x60010L) != 0L) {
        this.bufferingLayout.setVisibility(seekableVisibility);
    }
    if ((dirtyFlags & 0x70080L) != 0L) {
        BindingAdapters.setVisible(this.actionButton, isLive);
    }
    if ((dirtyFlags & 0x68000L) != 0L) {
        this.controlsContainer.setVisibility(overlayVisibility);
        this.closeIv.setVisibility(overlayHiddenVisibility);
    }
    if ((dirtyFlags & 0x70200L) != 0L) {
        BindingAdapters.setVisible(this.durationText, dvrAndAutoQuality);
    }
    if ((dirtyFlags & 0x70000L) != 0L) {
        BindingAdapters.setVisible(this.headerDescription, isAutoQuality);
    }
    if (keyMomentsDirty != 0L) {
        BindingAdapters.setVisible(this.statusText, statusVisible);
        BindingAdapters.setVisible(this.keyMomentsText, keyMomentsVisible);
    }
    if ((dirtyFlags & 0x60008L) != 0L) {
        this.loadingAnimation.setVisibility(pollResultVisibility);
    }
    // Only the loading, player-controls and inner video bindings receive the view model, and only
    // when it changed or everything was invalidated.
    if ((dirtyFlags & 0x60000L) != 0L) {
        this.loadingBinding.setViewModel(viewmodel);
        this.playerControls.setViewModel(viewmodel);
        TextViewBindingAdapter.setText(this.tenthLabel, tenthLabelText);
        TextViewBindingAdapter.setText(this.eleventhLabel, eleventhLabelText);
        this.innerBinding.setViewModel(viewmodel);
    }
    if ((dirtyFlags & 0x60400L) != 0L) {
        this.mDummyView.setVisibility(bufferingVisibility);
        this.quizFooter.setVisibility(bufferingVisibility);
    }
    if ((dirtyFlags & 0x64808L) != 0L) {
        this.mPollLayout.setVisibility(pollLayoutVisibility);
    }
    if ((dirtyFlags & 0x60800L) != 0L) {
        BindingAdapters.setVisible(this.timeText, notQuickPoll);
        TextViewBindingAdapter.setText(this.timeText, pollDescription);
    }
    // Each included binding then runs its own pending bindings in this same pass, after this
    // binding's views are set.
    executeBindingsOn(this.loadingBinding);
    executeBindingsOn(this.innerBinding);
    executeBindingsOn(this.keyNotes);
    executeBindingsOn(this.qualitySheet);
    executeBindingsOn(this.playerControls);
  }
}
