/*
 * Abstract binding for a titled list block with a RecyclerView and two text views; inflate wraps
 * the inflated layout in TitledListBindingImpl with no binding component.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TitledListBinding extends ViewDataBinding {

    public static final int INIT_MARKER;

    static {
        INIT_MARKER = 0;
    }

    public final RecyclerView itemList;

    /**
     * The textView argument fills titleText, and the title argument fills subtitleText.
     */
    public TitledListBinding(Object _bindingComponent, View _root
            , RecyclerView recyclerView, TextView textView, TextView title) {
        super(_bindingComponent, _root, 0);
        this.itemList = recyclerView;
        this.titleText = textView;
        this.subtitleText = title;
    }

    public final TextView titleText;

    public final TextView subtitleText;


    /** The similar-courses block (layout_similar_courses) on its generated binding. */
    public static TitledListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the inflater returns the parent, so the Impl receives the
        // parent rather than the block's own root.
        return new TitledListBindingImpl(inflater.inflate(com.caldanix.android.R.layout.layout_similar_courses, parent, attachToParent), null);
    }
}
