/*
 * Holds the views of a pack card for PackBindingImpl, which looks them up and passes them in: a
 * badge image, a feature list layout, and best-value, title and validity texts. Each is stored
 * once in a final field.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractPackBinding extends ViewDataBinding {
    public final ImageView badgeImage;
    public final LinearLayout featureLayout;
    public static final int EMPTY_COUNT = 0;
    public final TextView bestValueText;
    public final TextView titleText;
    public final TextView validityText;

    public AbstractPackBinding(
            Object _bindingComponent,
            View _root,
            ImageView badgeImage,
            LinearLayout featureLayout,
            TextView bestValueText,
            TextView titleText,
            TextView validityText) {
        // No observable field slots, so these views change only when code sets them.
        super(_bindingComponent, _root, 0);
        this.badgeImage = badgeImage;
        this.featureLayout = featureLayout;
        this.bestValueText = bestValueText;
        this.titleText = titleText;
        this.validityText = validityText;
    }
}
