/*
 * Abstract binding for a rating prompt: a ConstraintLayout root, three divider views, a
 * FrameLayout rating container and three TextViews, plus a bindable RatingDialogViewModel set
 * through setViewModel. The constructor reserves one observable field slot for the subclass.
 * inflate builds a FragmentRatingDialogBindingImpl over fragment_rating_dialog, attaching it by
 * hand.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.caldanix.android.R;
import com.caldanix.android.utils.rating.ui.RatingDialogViewModel;

public abstract class RatingDialogBinding extends ViewDataBinding {


    // Views
    public final ConstraintLayout rootLayout;
    public final View firstDivider;
    public final View secondDivider;
    public final View thirdDivider;
    public final FrameLayout ratingContainer;
    public final TextView titleText;

    public final TextView messageText;
    public final TextView actionText;
    // Variables
    @Bindable
    public RatingDialogViewModel viewModel;
    public static final int DEFAULT_FLAG = 0;

    public RatingDialogBinding(@Nullable Object bindingComponent, @NonNull View root, ConstraintLayout rootLayout,
                  View firstDivider,
                  View secondDivider,
                  View thirdDivider,
                  FrameLayout ratingContainer,
                  TextView titleText,
                  TextView messageText,
                  TextView actionText) {
        // The 1 is the number of observable local fields the subclass may register.
        super(bindingComponent, root, 1);
        this.rootLayout = rootLayout;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
        this.ratingContainer = ratingContainer;
        this.titleText = titleText;
        this.messageText = messageText;
        this.actionText = actionText;
    }
    /**
     * This is only declared here; this class never assigns the viewModel field itself.
     */
    public abstract void setViewModel(@Nullable RatingDialogViewModel viewModel);

    /** The rating prompt (fragment_rating_dialog), laid out for parent. */
    public static RatingDialogBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach set to false still lets parent supply the root's
        // layout params, while the new layout stays the returned view.
        View root = inflater.inflate(R.layout.fragment_rating_dialog, parent, false);
        // Because attaching happens here by hand, the binding is always built over the new layout.
        // With attachToParent true but no parent, the root stays detached.
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentRatingDialogBindingImpl(root, null);
    }

}
