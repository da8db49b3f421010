package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.caldanix.android.core.ui.customview.LoadingDialogView;

public abstract class LoadingScreenBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final LoadingDialogView loadingScreenFrame;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Unlike its sibling bases, this takes the view first and the binding component last.
     */
    public LoadingScreenBinding(View view, LoadingDialogView loadingDialogView, Object obj) {
        super(obj, view, 0);
        this.loadingScreenFrame = loadingDialogView;
    }
}
