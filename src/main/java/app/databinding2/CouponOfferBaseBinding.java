package app.databinding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the coupon sheet's views. It passes 0 local fields, so no observable is tracked.
 */
public abstract class CouponOfferBaseBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  public final EditText couponInput;

  public final ImageView closeIcon;

  public final LinearLayoutCompat footerLayout;

  public final LinearLayoutCompat headerLayout;

  public final TextView offerLabel;

  /**
   * Parameters reach fields by name, not position: clHeader goes to headerLayout and
   * tvAvailableOfferLabel to offerLabel.
   */
  public CouponOfferBaseBinding(Object bindingComponent,
      View root, LinearLayoutCompat clHeader, EditText etCouponCode, ImageView ivClose,
      LinearLayoutCompat clFooter, TextView tvAvailableOfferLabel) {
    super(bindingComponent, root, 0);
    this.headerLayout = clHeader;
    this.couponInput = etCouponCode;
    this.closeIcon = ivClose;
    this.footerLayout = clFooter;
    this.offerLabel = tvAvailableOfferLabel;
  }

  static {
    DEFAULT_VALUE = 0;
  }
}
