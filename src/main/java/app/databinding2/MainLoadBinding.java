/*
 * Abstract binding for a load-more row that exposes one ConstraintLayout; unlike the other
 * bindings, its constructor takes the root first and the binding component last.
 */
package app.databinding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MainLoadBinding extends ViewDataBinding {

    public static final int INIT_MARKER;

    static {
        INIT_MARKER = 0;
    }

    public final ConstraintLayout container;

    public MainLoadBinding(View _root, ConstraintLayout container, Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.container = container;
    }

}
