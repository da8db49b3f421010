/*
 * Abstract binding for a card made of an icon, a RelativeLayout container, five TextViews and a
 * divider, with no observable fields. The constructor only stores the views it is given. inflate
 * inflates sheet_payment_selection and passes that view to InfoCardBindingImpl, so that subclass
 * is the one that finds and supplies these views.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class InfoCardBinding extends ViewDataBinding {


    // Views
  public final ImageView icon;
  @NonNull
  public final RelativeLayout container;
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final TextView detailText;
  @NonNull
  public final TextView actionText;
  @NonNull
  public final TextView footerText;
  @NonNull
  public final View divider;
    public static final int DEFAULT_FLAG = 0;

    public InfoCardBinding(@Nullable Object bindingComponent, @NonNull View root, ImageView icon,
                @NonNull RelativeLayout container,
              TextView titleText,
              @NonNull TextView subtitleText,
              @NonNull TextView detailText,
              @NonNull TextView actionText,
              @NonNull TextView footerText,
              @NonNull View divider) {
        // Zero observable local fields are tracked.
        super(bindingComponent, root, 0);
        this.icon = icon;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.actionText = actionText;
        this.footerText = footerText;
        this.divider = divider;
    }


    /** The payment selection sheet (sheet_payment_selection) on its generated binding. */
    public static InfoCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // A null binding component is passed, so the Impl is built without a DataBindingComponent.
        return new InfoCardBindingImpl(inflater.inflate(com.caldanix.android.R.layout.sheet_payment_selection, parent, attachToParent), null);
    }
}
