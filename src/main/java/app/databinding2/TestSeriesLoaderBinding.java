package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.caldanix.android.R;

public final class TestSeriesLoaderBinding extends ProgressBarBinding {

  /**
   * Three slots. The root FrameLayout in slot 0 has one include, list_item_test_series, bound into
   * slot 1.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);

  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  public final FrameLayout mboundView0;

  static {
    sIncludes.setIncludes(0, new String[] {"list_item_test_series"}, new int[] {1}, new int[] {R.layout.list_item_test_series});
    sViewsWithIds = new SparseIntArray();
    // Slot 2 is the progress bar.
    sViewsWithIds.put(R.id.pb_loader, 2);
  }

  public TestSeriesLoaderBinding(View root, DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private TestSeriesLoaderBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, (TestDetailsBindingBase) bindings[1], (ProgressBar) bindings[2]);
    // Registers the included binding as a child of this one.
    setContainedBinding(this.toolbarLayout);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        // Bit 0x2 is the invalidate-all bit. Bit 0x1 is kept for changes reported by local field
        // 0.
        mDirtyFlags = 0x2L;
    }
    // The child is invalidated too, so a full rebind reaches the included layout.
    toolbarLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included layout counts as pending here.
    if (toolbarLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Flags are cleared before the child runs, so a change reported during that run marks this
    // binding dirty again.
    ViewDataBinding.executeBindingsOn(toolbarLayout);
    // batch finished
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
          // Only field 0 of local field 0 sets bit 0x1 and returns true. Any other change returns
          // false.
          if (fieldId == 0) {
              synchronized (this) {
                  mDirtyFlags |= 0x1L;
              }
              return true;
          }
          return false;
    }
    return false;
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included layout uses the same lifecycle owner.
    toolbarLayout.setLifecycleOwner(lifecycleOwner);
  }
}
