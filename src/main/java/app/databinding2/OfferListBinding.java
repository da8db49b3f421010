package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanix.android.R;

public final class OfferListBinding extends OfferListBaseBinding {

  /**
   * Fills slots 1–5. Slot 2 is keyed by an id from com.razorpay.R, not the app's R.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(com.razorpay.R.id.title, 2);
    sViewsWithIds.put(R.id.view_divider, 3);
    sViewsWithIds.put(R.id.iv_close_offer, 4);
    sViewsWithIds.put(R.id.rvItems, 5);
  }

  public OfferListBinding(View root, DataBindingComponent bindingComponent) {
    // Six slots, indices 0–5. The root in slot 0 must be a ConstraintLayout or the cast below
    // throws.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private OfferListBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    // Only slots 3, 4 and 5 reach the base class: the divider, the close icon and the list.
    super(bindingComponent, root, (ImageView) bindings[4], (RecyclerView) bindings[5], (View) bindings[3]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Dirty from the start, so the first frame runs executeBindings.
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
