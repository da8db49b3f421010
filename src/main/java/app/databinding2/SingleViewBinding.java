/*
 * Abstract base that stores one view in notification. Every constructor stores its view argument
 * there and passes 0 observable fields to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleViewBinding extends ViewDataBinding {
  @NonNull
  public final View notification;

  public SingleViewBinding(Object bindingComponent, @NonNull View root,
      @NonNull View notification) {
    super(bindingComponent, root, 0);
    this.notification = notification;
  }

  /**
   * Java's most-specific rule makes a WebView argument select this overload, but the stored field
   * is still typed as View.
   */
  public SingleViewBinding(Object bindingComponent, @NonNull View root,
      @NonNull WebView notification) {
    super(bindingComponent, root, 0);
    this.notification = notification;
  }

  public SingleViewBinding(Object bindingComponent, @NonNull View root,
      @NonNull WebView notification, int variant) {
    super(bindingComponent, root, 0);
    this.notification = notification;
  }
}
