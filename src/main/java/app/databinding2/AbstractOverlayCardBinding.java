/*
 * Holds the views of an overlay card: a container with three images, a title and a subtitle text,
 * an overlay layout and three divider views. A subclass finds these views and passes them to the
 * constructor, which stores each in a final field. This class has no setter or bound variable, so
 * callers work on the views directly.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractOverlayCardBinding extends ViewDataBinding {
    public final ConstraintLayout containerLayout;
    public final ImageView leftImage;
    public static final int EMPTY_COUNT = 0;
    public final ImageView centerImage;
    public final ImageView rightImage;
    public final TextView titleText;
    public final View dividerView;
    public final RelativeLayout overlayLayout;
    public final TextView subtitleText;
    public final View topDivider;
    public final View bottomDivider;

    public AbstractOverlayCardBinding(
            Object _bindingComponent,
            View _root,
            ConstraintLayout containerLayout,
            ImageView leftImage,
            ImageView centerImage,
            ImageView rightImage,
            TextView titleText,
            View dividerView,
            RelativeLayout overlayLayout,
            TextView subtitleText,
            View topDivider,
            View bottomDivider) {
        // Zero local field slots: this binding registers no observable data, so no data change
        // will schedule a rebind through it.
        super(_bindingComponent, _root, 0);
        this.containerLayout = containerLayout;
        this.leftImage = leftImage;
        this.centerImage = centerImage;
        this.rightImage = rightImage;
        this.titleText = titleText;
        this.dividerView = dividerView;
        this.overlayLayout = overlayLayout;
        this.subtitleText = subtitleText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }
}
