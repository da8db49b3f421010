/*
 * Binding over a container layout that has a list, an error panel, error text and an error icon.
 * It passes its views straight to ContainerBinding and binds no variables. The dirty flag starts
 * at 0, so hasPendingBindings is false until invalidateAll sets it to 1 and requests a rebind.
 * executeBindings then clears it without touching any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.caldanix.android.R;

public final class ListErrorBinding extends ContainerBinding {
  /**
   * Gives each view id its slot for mapBindings, from cv_container at 1 through iv_error at 5,
   * with slot 0 kept for the root.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long mDirtyFlags;

  static {
    sViewsWithIds.put(R.id.cv_container, 1);
    sViewsWithIds.put(R.id.rv_list, 2);
    sViewsWithIds.put(R.id.ll_error_container, 3);
    sViewsWithIds.put(R.id.tv_error, 4);
    sViewsWithIds.put(R.id.iv_error, 5);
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
      // Returns true for any id, even though no variable is stored.
      return true;
  }

  public ListErrorBinding(Object _bindingComponent, View _root, ViewGroup cvContainer, FrameLayout llMain, View tvEmpty, View tvError) {
    super(_bindingComponent, _root, cvContainer, llMain, tvEmpty, tvError);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
