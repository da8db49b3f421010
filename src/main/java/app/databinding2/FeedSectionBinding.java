package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldanix.android.R;
import com.caldanix.android.core.ui.customview.LoadingDialogView;

public final class FeedSectionBinding extends LoadingScreenBinding {

  /**
   * Slot 1 holds feedSectionFr and slot 2 the loading screen. Slot 0 is the root FrameLayout.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * Holds -1 only until invalidateAll in the constructor replaces it with 0x1.
   */
  public long mDirtyFlags = -1L;

  public final FrameLayout mboundView0;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.feedSectionFr, 1);
    sViewsWithIds.put(R.id.loadingScreen, 2);
  }

  public FeedSectionBinding(View root, DataBindingComponent bindingComponent) {
    // Three slots, indices 0–2, matching the highest id index, 2.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private FeedSectionBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    // LoadingScreenBinding takes the root first and the component last.
    super(root, (LoadingDialogView) bindings[2], bindingComponent);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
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
    // batch finished
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
