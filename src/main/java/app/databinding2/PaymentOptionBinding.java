/*
 * Abstract holder for a payment-option row with an icon, a container and a name. inflate builds
 * the row from its layout and wraps it in PaymentOptionBindingImpl, which resolves the three
 * views.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PaymentOptionBinding extends ViewDataBinding {
    public static final int UNSET;
    public final android.widget.ImageView icon;
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final android.widget.TextView name;

    static {
        UNSET = 0;
    }

        public PaymentOptionBinding(Object _bindingComponent, View _root, ImageView icon1, androidx.constraintlayout.widget.ConstraintLayout container1, TextView name1) {
        super(_bindingComponent, _root, 0);
        this.icon = icon1;
            this.container = container1;
            this.name = name1;
    }

    public static PaymentOptionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // LayoutInflater.inflate returns the parent when attachToParent is true and the new row
        // when it is false. The binding maps views from whichever view is returned, and it is
        // given a null DataBindingComponent.
        return new PaymentOptionBindingImpl(inflater.inflate(com.caldanix.android.R.layout.single_payment_gateway_view, parent, attachToParent), null);
    }
}
