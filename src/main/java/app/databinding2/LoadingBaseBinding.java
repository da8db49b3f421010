package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.caldanix.android.core.ui.customview.LoadingDialogView;

public abstract class LoadingBaseBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  public final LoadingDialogView loadingView;

  /**
   * Takes the root first and the component last, but the component still goes first to
   * ViewDataBinding.
   */
  public LoadingBaseBinding(View root, LoadingDialogView loadingScreen, Object bindingComponent) {
    super(bindingComponent, root, 0);
    this.loadingView = loadingScreen;
  }

  static {
    DEFAULT_VALUE = 0;
  }
}
