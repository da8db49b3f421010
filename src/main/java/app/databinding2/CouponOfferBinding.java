package app.databinding2;

import app.databinding.BindingTags;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.caldanix.android.R;

public final class CouponOfferBinding extends CouponOfferBaseBinding {

  /**
   * Ids for slots 1–10. Slot 0 is left for the root view.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Starts at 0, and the constructor never marks it dirty, so hasPendingBindings is false until
   * invalidateAll.
   */
  public long mDirtyFlags;

  static {
    sViewsWithIds.put(R.id.cl_header, 1);
    sViewsWithIds.put(R.id.tv_available_offer_label, 2);
    sViewsWithIds.put(R.id.iv_close_offer, 3);
    sViewsWithIds.put(R.id.cl_footer, 4);
    sViewsWithIds.put(R.id.tv_entre_cc_sug, 5);
    sViewsWithIds.put(R.id.cl_coupon_input, 6);
    sViewsWithIds.put(R.id.et_coupon_code, 7);
    sViewsWithIds.put(R.id.tv_apply_input_offer, 8);
    sViewsWithIds.put(R.id.nestedScrollView, 9);
    sViewsWithIds.put(R.id.offer_container, 10);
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
        // Clearing the flags is all a rebind does, since no view carries a bound expression.
        mDirtyFlags = 0;
    }
    // batch finished
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change ever asks for a rebind.
    return false;
  }

  public CouponOfferBinding(Object bindingComponent, View root,
      LinearLayoutCompat headerLayout, EditText couponInput,
      ImageView closeIcon, LinearLayoutCompat footerLayout,
      TextView offerLabel) {
    super(bindingComponent, root, headerLayout, couponInput, closeIcon, footerLayout, offerLabel);
  }

    /** Builds the binding from an inflated offer_bottom_sheet (the app mapper's case for it). */
    public CouponOfferBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private CouponOfferBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (LinearLayoutCompat) bindings[0], (EditText) bindings[7], (ImageView) bindings[3], (LinearLayoutCompat) bindings[10], (TextView) bindings[8]);
        this.mDirtyFlags = -1L;
        BindingTags.clear(bindings);
        setRootTag(root);
        invalidateAll();
    }
}
