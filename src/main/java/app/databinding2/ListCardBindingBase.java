/*
 * Holds the views of a titled card with an image, a RecyclerView and two separator views as public
 * final fields. A subclass sets them once through the constructor, whose parameter order differs
 * from the field order.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListCardBindingBase extends ViewDataBinding {
    public static final int BINDING_INDEX = 0;
    public final CardView cardView;
    public final View divider;
    public final AppCompatImageView image;
    public final RecyclerView recyclerView;
    public final View separatorView;
    public final TextView title;

    public ListCardBindingBase(Object _bindingComponent, View _root, CardView cardView, AppCompatImageView image, RecyclerView recyclerView, TextView title, View divider, View separatorView) {
        // 0 observable local fields, so the base class creates no field listeners.
        super(_bindingComponent, _root, 0);
        this.cardView = cardView;
        this.image = image;
        this.recyclerView = recyclerView;
        this.title = title;
        this.divider = divider;
        this.separatorView = separatorView;
    }
}
