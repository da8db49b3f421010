/*
 * Holds the views of a test list card: the card, a divider and three text views. They are public
 * final fields set once through the constructor, in the order card, divider, name, details, start.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class TestDetailsBindingBase extends ViewDataBinding {
    public static final int BINDING_INDEX = 0;
    public final CardView cardView;
    public final View hDivider;
    public final TextView tvStartNow;
    public final TextView tvTestDetails;
    public final TextView tvTestName;

    public TestDetailsBindingBase(Object _bindingComponent, View _root, CardView cardView, View hDivider, TextView tvTestName, TextView tvTestDetails, TextView tvStartNow) {
        // 0 observable local fields, so no field listeners are created.
        super(_bindingComponent, _root, 0);
        this.cardView = cardView;
        this.hDivider = hDivider;
        this.tvTestName = tvTestName;
        this.tvTestDetails = tvTestDetails;
        this.tvStartNow = tvStartNow;
    }
}
