/*
 * Abstract data-binding base holding one LoadingDialogView. inflate builds the
 * fragment_feed_section binding through the default component, unattached to any parent.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldanix.android.core.ui.customview.LoadingDialogView;

public abstract class LoadingScreenBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final LoadingDialogView loadingScreenFrame;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Unlike the other bindings here, the component object is the last parameter. It is forwarded
     * to ViewDataBinding with no observed fields.
     */
    public LoadingScreenBinding(View view, LoadingDialogView loadingDialogView, Object obj) {
        super(obj, view, 0);
        this.loadingScreenFrame = loadingDialogView;
    }

  /**
   * Inflates fragment_feed_section through the data-binding mapper, as the generated binding does.
   */
  public static LoadingScreenBinding inflate(LayoutInflater inflater) {
    return ViewDataBinding.inflateInternal(inflater, com.caldanix.android.R.layout.fragment_feed_section, null, false, DataBindingUtil.getDefaultComponent());
  }
}
