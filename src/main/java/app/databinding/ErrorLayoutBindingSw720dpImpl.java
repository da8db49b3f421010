/*
 * Binds an error layout whose image and two text views are mapped by id but receive no values.
 * Only the constraint-layout root reaches the superclass. dirtyFlags is the only state here:
 * invalidateAll sets it, hasPendingBindings reports it, and executeBindings clears it without
 * touching a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.resources.ViewIds;

public final class ErrorLayoutBindingSw720dpImpl extends ErrorContentBinding {

  /**
   * Maps view ids to slots in the array that mapBindings fills. Slot 0 is the root, so these three
   * take slots 1 to 3 of the 4 requested.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // Pending rebind bits; nonzero means the bindings are stale.
  public long dirtyFlags = -1;

  static {
    sViewsWithIds.put(ViewIds.errorIv, 1);
    sViewsWithIds.put(ViewIds.title, 2);
    sViewsWithIds.put(ViewIds.description, 3);
  }

  public ErrorLayoutBindingSw720dpImpl(final View root, final DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ErrorLayoutBindingSw720dpImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, (ConstraintLayout) bindings[0]
        );
    // Clears the tag on the root view before setRootTag tags the root with this binding.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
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
    // Id 4 is routed to setViewModel; any other id returns false.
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
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Clearing the bits is the whole pass, so hasPendingBindings returns false until
      // invalidateAll runs again.
      this.dirtyFlags = 0;
    }
  }
}
