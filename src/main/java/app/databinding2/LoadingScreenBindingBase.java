/*
 * Abstract base that stores a loading screen view for its subclasses and registers no observable
 * fields; subclasses pass the root, the view and the binding component, in that order.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class LoadingScreenBindingBase extends ViewDataBinding {
  @NonNull
  public final com.caldanix.android.core.ui.customview.LoadingDialogView loadingScreen;
  public static final int DEFAULT_FLAG = 0;

  public LoadingScreenBindingBase(@NonNull View _root,
      com.caldanix.android.core.ui.customview.LoadingDialogView loadingScreen, @Nullable Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.loadingScreen = loadingScreen;
  }
}
