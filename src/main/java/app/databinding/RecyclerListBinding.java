/*
 * Abstract binding that exposes a single RecyclerView from the inflated layout; the 0 passed up
 * registers no observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public RecyclerListBinding(final Object _bindingComponent, final View _root
        , final RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
    }
}
