/*
 * Abstract holder for a layout whose only exposed child is a LinearLayout. The child is stored in
 * a final field, and no observable local fields are registered.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LinearContainerBinding extends ViewDataBinding {
    public final android.widget.LinearLayout container;

        public LinearContainerBinding(Object _bindingComponent, View _root, android.widget.LinearLayout container1) {
        super(_bindingComponent, _root, 0);
        this.container = container1;
    }
}
