/*
 * Abstract binding for a language dialog that exposes a container, a close icon, a language list
 * and a description text. The static inflate inflates the dialog layout and wraps the result in
 * FenteTixDialogBindingImpl with no binding component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FenteTixDialogBinding extends ViewDataBinding {

    public static final int INIT_MARKER;

    static {
        INIT_MARKER = 0;
    }

    public final LinearLayoutCompat container;

    /**
     * Views arrive in the order container, close icon, list, description; the Impl supplies them
     * from mapped slots 1, 2, 5 and 4.
     */
    public FenteTixDialogBinding(Object _bindingComponent, View _root
            , LinearLayoutCompat container, ImageView closeIcon, RecyclerView languageList, TextView descriptionText) {
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.closeIcon = closeIcon;
        this.languageList = languageList;
        this.descriptionText = descriptionText;
    }
    public final ImageView closeIcon;

    public final RecyclerView languageList;

    public final TextView descriptionText;

    /**
     * The language dialog (fragment_language_top_dialog) on its generated binding.
     */
    public static FenteTixDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the inflater returns the parent, so the Impl maps the parent's
        // tree instead of the dialog's own root.
        return new FenteTixDialogBindingImpl(inflater.inflate(com.caldanix.android.R.layout.fragment_language_top_dialog, parent, attachToParent), null);
    }
}
