/*
 * Abstract binding that exposes a title and a subtitle TextView; inflate lets the data-binding
 * mapper build the concrete binding for item_vc_update with the default DataBindingComponent.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class DualTextBinding extends ViewDataBinding {
  public final TextView titleText;
  public final TextView subtitleText;
  public static final int DEFAULT_FLAG = 0;

  public DualTextBinding(@Nullable Object _bindingComponent, @NonNull View _root, TextView titleText,
      TextView subtitleText) {
    // Zero observable local fields are tracked.
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

    public static DualTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // inflateInternal returns whatever binding the mapper registers for this layout, cast to
        // this type.
        return ViewDataBinding.inflateInternal(inflater, com.caldanix.android.R.layout.item_vc_update, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
