/*
 * Binds a layout whose root is a FrameLayout. mapBindings fills three slots: the root at slot 0,
 * which is kept as frameContainer, and slots 1 and 2 from sViewsWithIds. The loading view in slot
 * 2 goes to the superclass. No expressions are evaluated, so the dirty flag only shows that a
 * rebind is pending between invalidateAll and executeBindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldanix.android.R;
import com.caldanix.android.core.ui.customview.LoadingDialogView;

public final class ValriRaBinding extends LoadingScreenBinding2 {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.valriRaFr, 1);
    sViewsWithIds.put(R.id.loadingScreen, 2);
  }

  public final FrameLayout frameContainer;

  public long mDirtyFlags = -1L;

  public ValriRaBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ValriRaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // LoadingScreenBinding2 takes the root, then the loading view, then the component, so these
    // arguments are not in ViewDataBinding's order.
    super(root, (LoadingDialogView) bindings[2], bindingComponent);
    this.frameContainer = (FrameLayout) bindings[0];
    // The root's binding tag is cleared before setRootTag stores this binding on it.
    this.frameContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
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
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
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
        // Clearing the flag is the whole rebind; no view is touched.
        mDirtyFlags = 0;
    }
  }
}
