/*
 * Holds the single WebView of a viewer layout, set once through the constructor. The static
 * inflate builds the PdfViewerBinding subclass from dialog_pdf_viewer without a parent.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import com.caldanix.android.R;

public abstract class WebViewBindingBase extends ViewDataBinding {
    public static final int BINDING_INDEX = 0;
    public final WebView webView;

    public WebViewBindingBase(Object _bindingComponent, View _root, WebView webView) {
        // 0 observable local fields, so no field listeners are created.
        super(_bindingComponent, _root, 0);
        this.webView = webView;
    }

    /** Inflates the PDF viewer layout (dialog_pdf_viewer) and binds its views. */
    public static WebViewBindingBase inflate(LayoutInflater inflater) {
        // With no parent and no attach, the caller adds the returned root to a window or hierarchy
        // itself; null is passed as the second argument.
        return new PdfViewerBinding(inflater.inflate(R.layout.dialog_pdf_viewer, null, false), null);
    }
}
