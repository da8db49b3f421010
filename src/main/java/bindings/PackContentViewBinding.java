/*
 * Binds one pack content row. mapBindings collects the root, the icon and the name into three
 * slots, and the fields hand the icon and name to the caller to fill. There are no variables, so
 * the dirty flags only track the one empty binding pass scheduled at construction.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldanix.android.R;

/**
 * Binding of pack_content_view: one content row of the package screen's footer, its icon and name.
 */
public final class PackContentViewBinding extends ViewDataBinding {

  /** Slot 1 holds the icon and slot 2 the name; slot 0 is the root. */
  public static final SparseIntArray sViewsWithIds;

  /**
   * All bits are set until invalidateAll in the constructor narrows the value to 0x1;
   * hasPendingBindings stays true until executeBindings resets it to 0.
   */
  public long mDirtyFlags = -1L;

  public final ImageView icon;

  public final TextView name;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_pack_content_icon, 1);
    sViewsWithIds.put(R.id.tv_pack_content_name, 2);
  }

  public PackContentViewBinding(View root, DataBindingComponent bindingComponent) {
    // 3 slots: the root plus the two ids listed in sViewsWithIds.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private PackContentViewBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.icon = (ImageView) bindings[1];
    this.name = (TextView) bindings[2];
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static PackContentViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Goes through inflateInternal with the default binding component; root may be null when
    // attachToRoot is false, and list rows must pass false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.pack_content_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
