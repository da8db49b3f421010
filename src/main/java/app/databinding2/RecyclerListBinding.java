/*
 * Abstract binding pairing a RecyclerView with a MessageStateBinding held in emptyState. The
 * static inflate creates the layout with no parent and returns a RenleRelBinding built with a null
 * binding component.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding {
    public static final int NO_FLAGS;

    public final MessageStateBinding emptyState;

    public final RecyclerView list;

    static {
        NO_FLAGS = 0;
    }

    public RecyclerListBinding(Object _bindingComponent, View _root, MessageStateBinding emptyState, RecyclerView list) {
        super(_bindingComponent, _root, 0);
        this.emptyState = emptyState;
        this.list = list;
    }

    public static RecyclerListBinding inflate(android.view.LayoutInflater inflater) {
        // No parent is given, so the root gets no parent-derived layout parameters until the
        // caller places it.
        return new RenleRelBinding(inflater.inflate(com.caldanix.android.R.layout.fragment_live_classes_schedule_details, null, false), null);
    }
}
