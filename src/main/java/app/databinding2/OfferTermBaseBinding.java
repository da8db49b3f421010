/*
 * Abstract data-binding base for the sigin_terms_bottomsheet layout. It keeps the root, close
 * icon, divider, progress bar, web view and a nested MessageStateBinding as final fields, set once
 * by the constructor. The constructor declares no observed fields to ViewDataBinding.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldanix.android.R;
import com.caldanix.android.utils.widget.ObservableWebView;

public abstract class OfferTermBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ImageView closeIcon;
    public final MessageStateBinding included;
    public final ProgressBar progressBar;
    public final ConstraintLayout rootLayout;
    public final View viewDivider;
    public final ObservableWebView webView;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * included receives null when the subclass finds no view in the slot of the message include.
     */
    public OfferTermBaseBinding(Object obj, View view, ConstraintLayout constraintLayout, ImageView imageView, MessageStateBinding messageStateBinding, ProgressBar progressBar2, View view2, ObservableWebView observableWebView) {
        super(obj, view, 0);
        this.rootLayout = constraintLayout;
        this.closeIcon = imageView;
        this.included = messageStateBinding;
        this.progressBar = progressBar2;
        this.viewDivider = view2;
        this.webView = observableWebView;
    }

    /** The terms sheet's layout (sigin_terms_bottomsheet), bound through the mapper. */
    public static OfferTermBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The generic return type lets the result be assigned directly. A mapper returning a
        // different binding class would therefore fail with ClassCastException at the call site.
        return DataBindingUtil.inflate(inflater, R.layout.sigin_terms_bottomsheet, root, attachToRoot);
    }
}
