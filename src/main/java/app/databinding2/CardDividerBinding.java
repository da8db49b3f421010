/*
 * Abstract data-binding base that exposes a card container and a divider as final fields; it
 * passes zero observable fields to ViewDataBinding, so no data changes are tracked.
 */
package app.databinding2;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardDividerBinding extends ViewDataBinding {
    public final CardView cardContainer;
    public final View divider;

    public CardDividerBinding(Object _bindingComponent, View _root, final CardView cardContainer, final View divider) {
        super(_bindingComponent, _root, 0);
        this.cardContainer = cardContainer;
        this.divider = divider;
    }
}
