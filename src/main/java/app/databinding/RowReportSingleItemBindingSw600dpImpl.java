/*
 * Tablet-width variant that ties one Issue to a radio button in a constraint layout, setting the
 * checked state from the item's selected flag and the label from its issue title. The item setter
 * and invalidateAll only set bits in dirtyFlags and request a rebind. The view work happens in
 * executeBindings, which swaps the bits to zero under the object lock and updates the button when
 * bit 0x1 or 0x2 was pending.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class RowReportSingleItemBindingSw600dpImpl extends RadioOptionBinding {

  // Pending rebind bits: 0x1 item changed, 0x2 full rebind requested.
  public long dirtyFlags = -1;

  public RowReportSingleItemBindingSw600dpImpl(final View root, final DataBindingComponent bindingComponent) {
    // The two slots hold the root layout at index 0 and the radio button at index 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private RowReportSingleItemBindingSw600dpImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, (RadioButton) bindings[1]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.radioButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // This overwrites the field, so a pending 0x1 becomes 0x2; both satisfy the 0x3 mask later.
      dirtyFlags = 2;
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
  public final boolean setVariable(final int variableId, final Object variable)  {
    boolean variableSet = true;
    // Id 4 sets the item; other ids are refused with false.
    if (4 == variableId) {
      setItem((app.metadata.Issue) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setItem(@Nullable final app.metadata.Issue Item) {
    this.mItem = Item;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    // The item is stored before the flag, so the scheduled pass reads the new value.
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing under one lock keeps an item set mid-pass from being dropped; its bit
      // forces another pass. Example: a pending value of 3 is read here and 0 is left, so
      // hasPendingBindings turns false.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean itemSelected = false;
    app.metadata.Issue Item = mItem;
    java.lang.String itemIssueTitle = null;

    if ((dirtyFlags & 0x3L) != 0) {
        // A null item leaves selected false and the title null, so the button is cleared.
        if (Item != null) {
          // read item.selected
          itemSelected = Item.isSelected();
          // read item.issueTitle
          itemIssueTitle = Item.getIssueTitle();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, itemSelected);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.radioButton, itemIssueTitle);
    }
  }
}
