/*
 * Binding for a bottom sheet whose root LinearLayout holds a title, a close icon and a description
 * WebView. It maps four slots and hands only the WebView to SingleViewBinding. No variables are
 * bound. The constructor clears the root's tag, tags the root and invalidates, and executeBindings
 * just clears the single dirty flag, so hasPendingBindings turns false.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldanix.android.R;

public final class ValriNoSheetBinding extends SingleViewBinding {
  /**
   * Places the title at slot 1, the cross icon at 2 and the description at 3.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Starts with every bit set, so the sheet reports pending work from creation.
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.ans_writing_bs_title, 1);
    sViewsWithIds.put(R.id.img_ans_writing_cross, 2);
    sViewsWithIds.put(R.id.ans_writing_bs_dec, 3);
  }

  public ValriNoSheetBinding(View bindingView, DataBindingComponent bindingComponent) {
    this(bindingView, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, bindingView, 4, null, sViewsWithIds));
  }

  private ValriNoSheetBinding(View bindingView, DataBindingComponent bindingComponent, Object[] bindings) {
    // Slot 3 is cast to WebView, so the layout view with id ans_writing_bs_dec must be one.
    super(bindingComponent, bindingView, (WebView) bindings[3]);
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(bindingView);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Any non-zero value counts as pending.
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
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Returns true for every id, and no variable is stored.
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }
}
