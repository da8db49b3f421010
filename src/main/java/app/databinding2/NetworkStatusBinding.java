/*
 * Binding for a network-status row whose root LinearLayout contains a text view and a progress
 * bar. It binds no variables. The constructor maps three slots, clears the root's tag, tags the
 * root and invalidates, so the first executeBindings only resets the dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldanix.android.R;

public final class NetworkStatusBinding extends ConfigurableBinding {
  /**
   * Places txt_ns in slot 1 and pb_ns in slot 2 of the mapped array.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Starts with every bit set, so the binding is pending until executeBindings runs.
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.txt_ns, 1);
    sViewsWithIds.put(R.id.pb_ns, 2);
  }

  public NetworkStatusBinding(View view, DataBindingComponent bindingComponent) {
    this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
  }

  private NetworkStatusBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
    // Only the component and the root go to ConfigurableBinding; the mapped text and progress
    // views are not passed on.
    super(bindingComponent, view, 0);
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Any non-zero value reads as pending in hasPendingBindings.
        mDirtyFlags = 1L;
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
      // Returns true for every variable id, though nothing is stored.
      return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
