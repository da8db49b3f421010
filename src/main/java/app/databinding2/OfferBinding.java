/*
 * Concrete binding for an offer panel whose root is a LinearLayoutCompat. It maps eight view slots
 * and hands five of them to OfferBaseBinding. It binds no variables, so its dirty state is one
 * flag. The constructor clears the root's tag, tags the root and invalidates, and executeBindings
 * simply clears the flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldanix.android.R;

public final class OfferBinding extends OfferBaseBinding {
  /**
   * Ids are placed in slots 1 to 7. The two container layouts, at 1 and 3, are mapped but not
   * handed to the base class.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.rl_offer_title_container, 1);
    sViewsWithIds.put(R.id.tv_offer_name, 2);
    sViewsWithIds.put(R.id.rl_apply_container, 3);
    sViewsWithIds.put(R.id.tv_apply_offer, 4);
    sViewsWithIds.put(R.id.tv_remove_offer, 5);
    sViewsWithIds.put(R.id.divider_offer_container, 6);
    sViewsWithIds.put(R.id.tv_offer_des, 7);
  }

  public OfferBinding(View view, DataBindingComponent bindingComponent) {
    this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, sViewsWithIds));
  }

  private OfferBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
    // Slots are handed over in the base class's parameter order rather than slot order: divider 6,
    // apply 4, description 7, name 2, remove 5.
    super(bindingComponent, view, (View) bindings[6], (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[2], (TextView) bindings[5]);
    ((LinearLayoutCompat) bindings[0]).setTag(null);
    setRootTag(view);
    // Sets the flag to 1 and requests a rebind, so the binding stays pending until the first
    // executeBindings.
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
