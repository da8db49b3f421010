/*
 * Holds the label text view and custom RatingBar of a rating layout, stored by the constructor
 * from views the caller has already resolved. The super call passes zero as the number of observed
 * local fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.caldanix.android.testseries.widgets.RatingBar;

public abstract class RatingBinding extends ViewDataBinding {
    public static final int DEFAULT_INCLUDE_ID = 0;
    
    @NonNull
    public final TextView label;
    @NonNull
    public final RatingBar ratingBar;
    
    public RatingBinding(final Object _bindingComponent, final View _root, final TextView label, final RatingBar ratingBar) {
        super(_bindingComponent, _root, 0);
        this.label = label;
        this.ratingBar = ratingBar;
    }
}
