/*
 * Abstract data-binding holder for an EMI dialog with no observed fields. It exposes the dialog's
 * icon and its container layout as final fields, and the constructor assigns each one once.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class EmiDialogBinding extends ViewDataBinding {

    public static final int INIT_MARKER;

    static {
        INIT_MARKER = 0;
    }

    public final AppCompatImageView emiIcon;

    public EmiDialogBinding(Object _bindingComponent, View _root
            , AppCompatImageView emiIcon, LinearLayout emiContainer) {
        super(_bindingComponent, _root, 0);
        this.emiIcon = emiIcon;
        this.emiContainer = emiContainer;
    }

    public final LinearLayout emiContainer;

}
