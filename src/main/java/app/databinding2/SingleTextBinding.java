/*
 * Abstract binding holding a single TextView with no observable fields; concrete subclasses supply
 * the view and the data-binding work.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {
  public final TextView textView;
  public static final int DEFAULT_FLAG = 0;

  public SingleTextBinding(@Nullable Object _bindingComponent, @NonNull View _root, TextView textView) {
    super(_bindingComponent, _root, 0);
    this.textView = textView;
  }

}
