/*
 * Binds one DataSaverState to a list row with a title, a subtitle, a time label and a radio
 * button. The public constructor maps the inflated views into six slots, hands them to the
 * superclass and marks everything dirty. setItem, reached directly or through setVariable, stores
 * a new item and sets bit 0x1. executeBindings runs after requestRebind: it takes and clears the
 * dirty flags under the object's lock, derives text, visibility and checked state from the item's
 * fields, and writes them to the views. Bit 0x2 stands for a full refresh, so either bit causes
 * every view to be written.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import model.DataSaverState;
import app.resources.StringIds;
import app.resources.ViewIds;

public final class DataSaverOptionBinding extends SelectorListItemBinding {

  /**
   * Lets mapBindings find the rvLayout view by id and put it in slot 5 of the six-slot array; the
   * private constructor passes only slots 1 to 4 on to the superclass.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(ViewIds.rvLayout, 5);
  }

  public DataSaverOptionBinding(View root, DataBindingComponent bindingComponent) {
    this(root, bindingComponent, mapBindings(bindingComponent, root, 6, null, viewIds));
  }

  // Receives the views already mapped by the public constructor.
  private DataSaverOptionBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    // Casts slots 4, 3, 2 and 1 to the types the superclass takes, and a view of another type
    // throws ClassCastException here; slot 0, the ConstraintLayout root, only has its tag cleared
    // below.
    super(bindingComponent, root,
        (TextView) bindings[4],
        (TextView) bindings[3],
        (TextView) bindings[2],
        (RadioButton) bindings[1]);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.timeText.setTag(null);
    this.radioButton.setTag(null);
    setRootTag(root);
    // Marks everything dirty and schedules the first pass, so the views get values even before any
    // item is set.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Overwrites rather than ORs: 0x2 alone already passes every test on mask 0x3, so a
        // pending 0x1 adds nothing.
        mDirtyFlags = 0x2L;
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
        // Only variable id 4 is accepted; any other id returns false and leaves the item as it
        // was, and a value that is not a DataSaverState throws ClassCastException.
        if (4 == variableId) {
            setItem((DataSaverState) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  @Override
  public final void setItem(DataSaverState Item) {
    this.item = Item;
    synchronized(this) {
        // The bit is set under the same lock executeBindings uses to read and clear the flags, so
        // a change made during a pass stays set for the next one.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    boolean itemIsRadioSelected = false;
    java.lang.String itemDataSaverSubtitle = null;
    boolean itemShowNote = false;
    boolean itemIsDataSaver = false;
    java.lang.String itemTimeText = null;
    java.lang.String titleTextValue = null;
    int titleTextVisibility = 0;
    int subtitleTextVisibility = 0;
    boolean itemDataSaverSubtitleNotNull = false;

    synchronized(this) {
        // Snapshot and reset happen together under the lock; flags set after this point wait for
        // the next pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    DataSaverState item = this.item;
    if ((dirtyFlags & 0x3L) != 0) {

        // With a null item every local keeps its default: unchecked, no subtitle, not data saver,
        // so title and subtitle both end up GONE and both texts null.
        if(item != null) {
            itemIsRadioSelected = item.selected;
            itemShowNote = item.isHighQuality;
            itemDataSaverSubtitle = item.gb;
            itemTimeText = item.label;
            itemIsDataSaver = item.isDataSaver;
        }
        // Bits 0x10 to 0x200 note which side each condition took; they lie outside mask 0x3, so
        // the later tests are unaffected.
        if((dirtyFlags & 0x3L) != 0) {
            if(itemShowNote) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(itemIsDataSaver) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        // subtitleText is shown only when isHighQuality is true and is otherwise GONE, so it takes
        // no space.
        subtitleTextVisibility = ((itemShowNote) ? (View.VISIBLE) : (View.GONE));
        itemDataSaverSubtitleNotNull = (itemDataSaverSubtitle) != (null);
        if ((dirtyFlags & 0x3L) != 0) {
            if(itemDataSaverSubtitleNotNull) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // The title must be computed before itemIsDataSaver is reused as the visibility flag
        // below. Example: isDataSaver false and gb "2 GB" gives the title "2 GB", while
        // isDataSaver true gives the data_saver string whatever gb holds.
        titleTextValue = (itemIsDataSaver) ? (this.titleText.getResources().getString(StringIds.data_saver)) : (itemDataSaverSubtitle);
        // the title stays visible for the data saver entry or when a subtitle is set
        if (itemDataSaverSubtitleNotNull) {
            // Only the local changes, which now means data saver or subtitle present; the item
            // itself is not modified.
            itemIsDataSaver = true;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if(itemIsDataSaver) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        titleTextVisibility = ((itemIsDataSaver) ? (View.VISIBLE) : (View.GONE));
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // Every view is written on each pass, because both dirty bits lead to the same full
        // refresh; timeText gets the item's label and radioButton its selected state.
        TextViewBindingAdapter.setText(this.titleText, titleTextValue);
        this.titleText.setVisibility(titleTextVisibility);
        this.subtitleText.setVisibility(subtitleTextVisibility);
        TextViewBindingAdapter.setText(this.timeText, itemTimeText);
        CompoundButtonBindingAdapter.setChecked(this.radioButton, itemIsRadioSelected);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
