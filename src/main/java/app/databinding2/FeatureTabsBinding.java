/*
 * Binds a layout whose root ConstraintLayout holds a TabLayout and a ViewPager, handing both views
 * to the base binding. No variables are bound, so the dirty state is a single flag. The
 * constructor maps the views into a three-slot array, clears the root's tag, tags the root and
 * calls invalidateAll, which marks the binding dirty and requests a rebind. executeBindings later
 * only resets the flag, so hasPendingBindings turns false.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.caldanix.android.R;

public final class FeatureTabsBinding extends FeatureTabsBaseBinding {
  /**
   * Gives each view id its slot in the array mapBindings fills: tb_feature goes to 1 and
   * vp_feature to 2, while slot 0 is the root.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Starts with every bit set, so the binding reports pending work even before invalidateAll runs.
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.tb_feature, 1);
    sViewsWithIds.put(R.id.vp_feature, 2);
  }

  public FeatureTabsBinding(View view, DataBindingComponent bindingComponent) {
    this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
  }

  private FeatureTabsBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, view, (TabLayout) bindings[1], (ViewPager) bindings[2]);
    ((ConstraintLayout) bindings[0]).setTag(null);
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
      return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
