/*
 * Turns the live flag and a RenleRelMData into the text and visibility of a live-class row. Each
 * setter stores its value, ORs in its dirty bit, notifies its property id and requests a rebind.
 * executeBindings snapshots and clears the flags under the lock, then derives extra bits for the
 * live state, class state and topic presence. Text is rewritten only when the class or the whole
 * row is dirty. The visibility of the status and message views is recomputed on any change.
 */
package app.databinding2;

import android.text.SpannedString;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.caldanix.android.mylibrary.liveclass.domain.model.RenleRelMData;

public final class LiveClassItemBindingImpl extends LiveClassItemBinding {
  /**
   * Starts with every bit set, so the row counts as pending until the first executeBindings.
   */
  public long mDirtyFlags = -1L;

  public LiveClassItemBindingImpl(View root, DataBindingComponent component) {
    // Seven slots are filled from layout tags alone, since no id map is passed: slot 0 is the
    // root, and slots 1 to 6 are the six views given to the base class.
    this(root, component, ViewDataBinding.mapBindings(component, root, 7, null, null));
  }

  private LiveClassItemBindingImpl(View root, DataBindingComponent component, Object[] bindings) {
    super(component, root, (Button) bindings[4], (ImageView) bindings[3], (TextView) bindings[1],
        (TextView) bindings[6], (TextView) bindings[2], (TextView) bindings[5]);
    this.actionButton.setTag(null);
    this.liveIcon.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.topicText.setTag(null);
    this.statusText.setTag(null);
    this.dateText.setTag(null);
    this.messageText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so any earlier bits are replaced by the full-rebind bit 0x4.
        // That bit satisfies both the class mask 6 and the state mask 7.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Id 7 routes to setLive and id 4 to setLiveClass, the same ids those setters notify. A null
    // value for id 7 throws when it is unboxed to boolean.
    if (7 == variableId) {
      setLive((boolean) variable);
    }
    else if (4 == variableId) {
      setLiveClass((RenleRelMData) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public final void setLive(boolean Live) {
    this.mLive = Live;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }
  @Override
  public final void setLiveClass(RenleRelMData LiveClass) {
    this.mLiveClass = LiveClass;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // Flag 0x1 marks a changed live state, 0x2 a changed live class, 0x4 a full rebind.
  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // The flags are copied and cleared together under the lock, so a setter that runs during
      // binding leaves its bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    boolean live = mLive;
    RenleRelMData liveClass = mLiveClass;
    long anyDirty = dirtyFlags & 7L;
    String noTopic = null;
    boolean hasInactiveMessage = true;
    int liveFlag;
    int notStartedFlag;
    boolean started;
    String topic;
    SpannedString inactiveMessage;
    int topicMissing;
    String dateTimeString;
    String liveClassMessage;
    if (anyDirty != 0L) {
      if (live) {
        liveFlag = 1;
      } else {
        liveFlag = 0;
      }
      // 0x10 records that the row is live and 0x8 that it is not. Only 0x10 is read later, to
      // decide whether the inactive message counts.
      if (anyDirty != 0L) {
        if (liveFlag != 0) {
          dirtyFlags |= 0x10L;
        } else {
          dirtyFlags |= 8L;
        }
      }
      int liveClassState;
      if (liveClass != null) {
        liveClassState = liveClass.getLiveClassState();
      } else {
        // A null live class gives state 0, which counts as not started. Its texts become null, and
        // the topic falls back to "".
        liveClassState = 0;
      }
      if (liveClassState != 2) {
        notStartedFlag = 1;
      } else {
        notStartedFlag = 0;
      }
      if ((dirtyFlags & 7L) != 0L) {
        if (notStartedFlag != 0) {
          dirtyFlags |= 0x40L;
        } else {
          dirtyFlags |= 0x20L;
        }
      }
      // Only a changed live class (0x2) or a full rebind (0x4) reaches this mask, so a live-only
      // change leaves the texts alone.
      long classDirty = dirtyFlags & 6L;
      if (classDirty != 0L && liveClassState == 2) {
        started = true;
      } else {
        started = false;
      }
      if (classDirty != 0L) {
        if (liveClass != null) {
          topic = liveClass.getTopic();
          dateTimeString = liveClass.getDateTimeString();
          liveClassMessage = liveClass.getLiveClassMessage();
          inactiveMessage = liveClass.inActiveLiveClassMessage(statusText.getContext());
        } else {
          inactiveMessage = null;
          topic = null;
          dateTimeString = null;
          liveClassMessage = null;
        }
        if (topic == null) {
          topicMissing = 1;
        } else {
          topicMissing = 0;
        }
        if (classDirty != 0L) {
          dirtyFlags |= topicMissing != 0 ? 256L : 128L;
        }
      } else {
        inactiveMessage = null;
        topic = null;
        dateTimeString = null;
        liveClassMessage = null;
        topicMissing = 0;
      }
    } else {
      inactiveMessage = null;
      topic = null;
      dateTimeString = null;
      liveClassMessage = null;
      topicMissing = 0;
      started = false;
      liveFlag = 0;
      notStartedFlag = 0;
    }
    boolean notLive = (0x40L & dirtyFlags) != 0L ? !live : false;
    long classDirty = 6L & dirtyFlags;
    String topicValue = classDirty != 0L ? topicMissing != 0 ? "" : topic : noTopic;
    if ((dirtyFlags & 0x10L) != 0L) {
      if (liveClass != null) {
        // The inactive message is read again from the class here, because on a live-only change
        // the block above left it null.
        inactiveMessage = liveClass.inActiveLiveClassMessage(statusText.getContext());
      }
      if (inactiveMessage == null || inactiveMessage.length() <= 0) {
        hasInactiveMessage = false;
      }
    } else {
      hasInactiveMessage = false;
    }
    long stateDirty = dirtyFlags & 7L;
    boolean showMessage;
    boolean showStatus;
    if (stateDirty != 0L) {
      // For example, state 1 with live false shows the message; state 2 with live true and a
      // non-empty inactive message shows the status and hides the message.
      showMessage = notStartedFlag != 0 ? notLive : false;
      showStatus = liveFlag == 0 ? false : hasInactiveMessage;
    } else {
      showMessage = false;
      showStatus = false;
    }
    if (classDirty != 0L) {
      // The action button and live icon are visible only when the class state is 2.
      app.chat.ui.BindingAdapters.setVisible(this.actionButton, started);
      app.chat.ui.BindingAdapters.setVisible(this.liveIcon, started);
      TextViewBindingAdapter.setText(this.topicText, topicValue);
      TextViewBindingAdapter.setText(this.statusText, inactiveMessage);
      TextViewBindingAdapter.setText(this.dateText, dateTimeString);
      TextViewBindingAdapter.setText(this.messageText, liveClassMessage);
    }
    if (stateDirty != 0L) {
      app.chat.ui.BindingAdapters.setVisible(this.statusText, showStatus);
      app.chat.ui.BindingAdapters.setVisible(this.messageText, showMessage);
    }
  }
}
