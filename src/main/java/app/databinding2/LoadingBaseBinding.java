package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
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

  /**
   * Inflates fragment_home_flutter_section through the data-binding mapper, as the generated binding does.
   */
  public static LoadingBaseBinding inflate(LayoutInflater inflater) {
    return ViewDataBinding.inflateInternal(inflater, com.caldanix.android.R.layout.fragment_home_flutter_section, null, false, DataBindingUtil.getDefaultComponent());
  }
}
