/*
 * Binds a list layout that has no bound expressions, so it only maps its views and tracks a dirty
 * flag. The constructor maps four slots, passes slots 2 and 3 (a divider view and a RecyclerView)
 * to the superclass and invalidates; executeBindings then just clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

public final class HandoutsListBinding extends RecyclerHostBinding {
  public static final SparseIntArray viewIds = new SparseIntArray();

  static {
    // Each id gets its own slot from 1 to 3; slot 0 is the root ConstraintLayout.
    viewIds.put(ViewIds.title, 1);
    viewIds.put(ViewIds.group_divider, 2);
    viewIds.put(ViewIds.handoutsListRV, 3);
  }

  public HandoutsListBinding(View root, DataBindingComponent bindingComponent) {
    this(root, bindingComponent, mapBindings(bindingComponent, root, 4, null, viewIds));
  }

  // Receives the views already mapped by the public constructor.
  private HandoutsListBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root,
        (View) bindings[2],
        (RecyclerView) bindings[3]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag used; hasPendingBindings reports true until executeBindings clears
        // it.
        mDirtyFlags = 0x1L;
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
  public final boolean setVariable(int variableId, Object variable) {
    // No variables are declared; every id returns true and nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
