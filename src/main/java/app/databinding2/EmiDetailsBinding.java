/*
 * Abstract binding holding the amount, title and validity text views of one layout, assigned once
 * in the constructor; the 0 passed up means no observed local fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class EmiDetailsBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView validity;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public EmiDetailsBinding(Object _bindingComponent, View _root,
      TextView amount, TextView title, TextView validity) {
    super(_bindingComponent, _root, 0);
    this.amount = amount;
    this.title = title;
    this.validity = validity;
  }
}
