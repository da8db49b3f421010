/*
 * Concrete binding for the error layout. The public constructor maps the inflated views into a
 * four-slot array, hands slot 0 to the parent as the root, and schedules a rebind. The view model
 * setter keeps nothing, and executeBindings only clears the dirty flags, so a rebind leaves every
 * view as it was inflated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.chat.stream.PlayerViewModel;
import app.resources.ViewIds;

public final class ErrorViewBinding extends ErrorContentBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 1 to 3 are filled from these ids and slot 0 holds the root, hence the array size of 4
    // below.
    sViewsWithIds.put(ViewIds.errorIv, 1);
    sViewsWithIds.put(ViewIds.title, 2);
    sViewsWithIds.put(ViewIds.description, 3);
  }

  public long dirtyFlags = -1;
  public ErrorViewBinding(View root, DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private ErrorViewBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, (ConstraintLayout) bindings[0]);
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns instead of OR-ing, so earlier bits are replaced; hasPendingBindings stays
        // true until executeBindings resets the field to 0.
        dirtyFlags = 0x2l;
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
    // Id 4 is the only variable accepted; any other id returns false.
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
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
