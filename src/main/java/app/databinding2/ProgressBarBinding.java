/*
 * Abstract data-binding base that pairs a nested toolbar binding of type TestDetailsBindingBase
 * with a ProgressBar. It passes a local field count of 1 to ViewDataBinding, where the other
 * bindings here pass 0.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressBarBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final TestDetailsBindingBase toolbarLayout;
    public final ProgressBar parentLoadingBar;

    static {
        DEFAULT_VALUE = 0;
    }

    public ProgressBarBinding(Object obj, View view, TestDetailsBindingBase testDetailsBindingBase, ProgressBar progressBar) {
        super(obj, view, 1);
        this.toolbarLayout = testDetailsBindingBase;
        this.parentLoadingBar = progressBar;
    }
}
