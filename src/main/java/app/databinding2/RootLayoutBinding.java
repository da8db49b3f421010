package app.databinding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RootLayoutBinding extends ViewDataBinding {

    public static final int INIT_MARKER;

    static {
        INIT_MARKER = 0;
    }

    public final ConstraintLayout root;

    /**
     * Holds only the root layout; zero observable fields are passed to the base.
     */
    public RootLayoutBinding(Object _bindingComponent, View _root
            , ConstraintLayout root) {
        super(_bindingComponent, _root, 0);
        this.root = root;
    }

}
