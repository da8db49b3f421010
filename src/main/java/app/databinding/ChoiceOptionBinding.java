/*
 * Binds one Issue to a radio button inside a constraint layout: the button is checked from the
 * item's selected flag and labelled with its issue title. setItem and invalidateAll set bits in
 * dirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock. If either low bit was set, it reads the item and writes both values to the button.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class ChoiceOptionBinding extends RadioOptionBinding {

  // Pending rebind bits: 0x1 item changed, 0x2 full rebind requested.
  public long dirtyFlags = -1;

  public ChoiceOptionBinding(final View root, final DataBindingComponent bindingComponent) {
    // The root is mapped into two slots. Slot 0 is the layout root and slot 1 is the radio button
    // passed to the superclass.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private ChoiceOptionBinding(final DataBindingComponent bindingComponent, final View root,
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
      // This assigns rather than ORs, so a pending item bit is replaced by the full-rebind bit;
      // either bit still passes the 0x3 test in executeBindings.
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
    // Only id 4 is accepted; any other id changes nothing and returns false.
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
      // Copying and zeroing the flags together under the lock means a setItem arriving during this
      // pass sets a fresh bit for the next pass. Example: invalidateAll leaves 2 and setItem ORs
      // in 1, giving 3; this pass sees 3 and leaves 0, so hasPendingBindings then returns false.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean itemSelected = false;
    app.metadata.Issue Item = mItem;
    java.lang.String itemIssueTitle = null;

    if ((dirtyFlags & 0x3L) != 0) {
        // With a null item the button ends up unchecked with null text.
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
