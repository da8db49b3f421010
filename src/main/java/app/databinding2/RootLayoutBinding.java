/*
 * Abstract binding for a loading overlay that exposes its ConstraintLayout container; inflate
 * builds it through RootLayoutBindingImpl with no binding component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RootLayoutBinding extends ViewDataBinding {

    public static final int INIT_MARKER;

    static {
        INIT_MARKER = 0;
    }

    public final ConstraintLayout loadingContainer;

    public RootLayoutBinding(Object _bindingComponent, View _root
            , ConstraintLayout loadingContainer) {
        super(_bindingComponent, _root, 0);
        this.loadingContainer = loadingContainer;
    }

    /** The loading overlay (view_loading_dialog); added to the parent when attachToParent is true. */
    public static RootLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the overlay's own root, so the binding wraps that view even
        // when it is attached to the parent below.
        View root = inflater.inflate(com.caldanix.android.R.layout.view_loading_dialog, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return new RootLayoutBindingImpl(root, null);
    }

}
