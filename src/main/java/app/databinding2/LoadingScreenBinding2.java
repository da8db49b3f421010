/*
 * Abstract base holding the loading overlay view and passing 0 observable fields to
 * ViewDataBinding. Its constructor takes the root first, then the loading view, and the component
 * last, unlike the superclass order.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.caldanix.android.core.ui.customview.LoadingDialogView;

public abstract class LoadingScreenBinding2 extends ViewDataBinding {
  public static final int DEFAULT_FLAGS;

  @NonNull
  public final LoadingDialogView loadingView;

  static {
    DEFAULT_FLAGS = 0;
  }

  public LoadingScreenBinding2(@NonNull View root, @NonNull LoadingDialogView loadingView,
      Object bindingComponent) {
    super(bindingComponent, root, 0);
    this.loadingView = loadingView;
  }
}
