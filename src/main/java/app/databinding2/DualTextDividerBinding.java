/*
 * Abstract binding holding two TextViews and two divider views, stored in constructor order.
 * inflate builds a SortOptionsBinding over a dialog_schedule_class_filter view, and since it
 * returns that as this type, SortOptionsBinding is the subclass that supplies the four views.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class DualTextDividerBinding extends ViewDataBinding {
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;
  public final View topDivider;
  @NonNull
  public final View bottomDivider;
  public static final int DEFAULT_FLAG = 0;

  public DualTextDividerBinding(@Nullable Object _bindingComponent, @NonNull View _root, TextView titleText,
      @NonNull TextView subtitleText, View topDivider, @NonNull View bottomDivider) {
    // Zero observable local fields are tracked.
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  public static DualTextDividerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // The inflated view goes straight to the SortOptionsBinding constructor with a null binding
    // component.
    return new SortOptionsBinding(inflater.inflate(com.caldanix.android.R.layout.dialog_schedule_class_filter, parent, attachToParent), null);
  }
}
