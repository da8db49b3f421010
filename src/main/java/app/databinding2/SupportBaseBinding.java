/*
 * Abstract data-binding base for the support chat screen, holding a nested ListenerRegistry
 * binding, a loading view and a WebView. inflate skips the mapper and constructs SupportBinding
 * directly, so its result is always that subclass.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import com.caldanix.android.R;
import com.caldanix.android.core.ui.customview.LoadingDialogView;

public abstract class SupportBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ListenerRegistry appbarLayout;
    public final LoadingDialogView loadingScreen;
    public final WebView wvSupport;

    static {
        DEFAULT_VALUE = 0;
    }

    /** The support chat screen (activity_chat_support), bound without a parent. */
    public static SupportBaseBinding inflate(LayoutInflater inflater) {
        // The view is inflated with no parent and the component is null. SupportBinding takes the
        // view first and the component second.
        return new SupportBinding(inflater.inflate(R.layout.activity_chat_support, null, false), null);
    }

    public SupportBaseBinding(Object obj, View view, ListenerRegistry toolbarLayoutBinding, LoadingDialogView loadingDialogView, WebView webView) {
        super(obj, view, 0);
        this.appbarLayout = toolbarLayoutBinding;
        this.loadingScreen = loadingDialogView;
        this.wvSupport = webView;
    }
}
