package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class OfferListBaseBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  public final ImageView closeIcon;

  public final RecyclerView itemsList;

  public final View divider;

  /**
   * Views are stored as given, without null checks.
   */
  public OfferListBaseBinding(Object bindingComponent, View root,
      ImageView ivCloseOffer, RecyclerView rvItems, View viewDivider) {
    // 0 local fields, so nothing observable is tracked.
    super(bindingComponent, root, 0);
    this.closeIcon = ivCloseOffer;
    this.itemsList = rvItems;
    this.divider = viewDivider;
  }

  static {
    DEFAULT_VALUE = 0;
  }
}
