/*
 * Abstract binding that holds a title text view, a root ConstraintLayout and a bindable
 * PlayerViewModel; subclasses implement setItem to store the model and schedule a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.chat.stream.PlayerViewModel;

public abstract class ItemTextBinding extends ViewDataBinding {

    @Bindable
    public PlayerViewModel mItem;

    public final TextView titleView;

    public final ConstraintLayout rootLayout;

    public ItemTextBinding(final View root, final TextView titleView
        , final ConstraintLayout rootLayout
        , final Object bindingComponent
    ) {
        // Unlike ViewDataBinding, this takes the root first and the binding component last; the 0
        // registers no observable fields.
        super(bindingComponent, root, 0);
        this.titleView = titleView;
        this.rootLayout = rootLayout;
    }

    public abstract void setItem(PlayerViewModel item);
}
