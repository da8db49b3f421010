/*
 * Abstract binding for an offer panel that holds the divider and four text views: apply,
 * description, name and remove. It only stores the view references it is given.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class OfferBaseBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  /**
   * Typed as a plain View because only the divider itself is needed.
   */
  public final View dividerOfferContainer;

  public final TextView tvApplyOffer;

  public final TextView tvOfferDes;

  public final TextView tvOfferName;

  public final TextView tvRemoveOffer;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public OfferBaseBinding(Object _bindingComponent, View _root,
      View dividerOfferContainer, TextView tvApplyOffer, TextView tvOfferDes, TextView tvOfferName,
      TextView tvRemoveOffer) {
    // Zero observed local fields are passed to the base binding.
    super(_bindingComponent, _root, 0);
    this.dividerOfferContainer = dividerOfferContainer;
    this.tvApplyOffer = tvApplyOffer;
    this.tvOfferDes = tvOfferDes;
    this.tvOfferName = tvOfferName;
    this.tvRemoveOffer = tvRemoveOffer;
  }
}
