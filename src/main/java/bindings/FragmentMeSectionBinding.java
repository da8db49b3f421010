/*
 * Binds the Me tab layout, which has no variables. mapBindings collects its three tagged views
 * into slots, and the dirty flags only mark that the first, empty binding pass is still due.
 * invalidateAll raises the flag and schedules a rebind; executeBindings clears it.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldanix.android.R;
import com.caldanix.android.core.ui.customview.LoadingDialogView;

/**
 * Binding of fragment_me_section: the Me tab's Flutter container and its loading view.
 */
public final class FragmentMeSectionBinding extends ViewDataBinding {

  /**
   * Slot 1 holds valriRaFr and slot 2 the loading view. Slot 0 is the root FrameLayout.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * -1L sets every bit, so the binding counts as pending from construction; invalidateAll in the
   * constructor narrows it to 0x1, and executeBindings clears it to 0.
   */
  public long mDirtyFlags = -1L;

  public final FrameLayout mboundView0;

  public final LoadingDialogView loadingDialogView;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.valriRaFr, 1);
    sViewsWithIds.put(R.id.loadingScreen, 2);
  }

  public FragmentMeSectionBinding(View root, DataBindingComponent bindingComponent) {
    // 3 is the slot count: the root plus the two ids registered in sViewsWithIds.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private FragmentMeSectionBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.loadingDialogView = (LoadingDialogView) bindings[2];
    this.mboundView0 = (FrameLayout) bindings[0];
    // The root's layout tag, used to find it, is cleared; setRootTag then ties the root view to
    // this binding so the binding can be found from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static FragmentMeSectionBinding inflate(LayoutInflater inflater) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_me_section, null, false, DataBindingUtil.getDefaultComponent());
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
