/*
 * Holds direct references to the views of a feedback screen. These include a view flipper at the
 * root, an edit text, a title, a rating icon and texts, a yes/no radio group, three rating bars, a
 * scroll view, two submit buttons with a button layout, and a skip text.
 * FeedbackFragmentBindingImpl locates each view after inflation and passes it to the constructor.
 * The constructor keeps each view in a public final field, so callers reach a view by field
 * instead of by lookup. No layout variables are declared, and no observable fields are registered.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cynerix.ivs.common.views.RatingBar;

public abstract class FeedbackFragmentBinding extends ViewDataBinding {

    public static final int INITIAL_STATE;

    public final EditText feedbackEditText;

    public final TextView feedbackTitle;

    public final ImageView rateIcon;

    public final RadioButton radioNo;

    public final RadioButton radioYes;

    public final RadioGroup radioGroup;

    /**
     * rateRating, contentRating and interfaceRating use the app's own RatingBar type, not
     * android.widget.RatingBar.
     */
    public final RatingBar rateRating;

    public final RatingBar contentRating;

    public final RatingBar interfaceRating;

    public final ScrollView scrollView;

    public final AppCompatButton submitButton;

    public final ConstraintLayout submitButtonLayout;

    public final AppCompatButton submitButtonTopBar;

    public final LinearLayoutCompat teacherFeedbackLayout;

    public final AppCompatTextView classDetailText;

    public final AppCompatTextView rateText;

    public final AppCompatTextView skipText;

    public final View contentView;

    /**
     * The layout's root, which FeedbackFragmentBindingImpl takes from binding slot 0.
     */
    public final ViewFlipper viewFlipper;

    static {
        INITIAL_STATE = 0;
    }

    public FeedbackFragmentBinding(final Object _bindingComponent, final View _root
        , final EditText feedbackEditText
        , final TextView feedbackTitle
        , final ImageView rateIcon
        , final RadioButton radioNo
        , final RadioButton radioYes
        , final RadioGroup radioGroup
        , final RatingBar rateRating
        , final RatingBar contentRating
        , final RatingBar interfaceRating
        , final ScrollView scrollView
        , final AppCompatButton submitButton
        , final ConstraintLayout submitButtonLayout
        , final AppCompatButton submitButtonTopBar
        , final LinearLayoutCompat teacherFeedbackLayout
        , final AppCompatTextView classDetailText
        , final AppCompatTextView rateText
        , final AppCompatTextView skipText
        , final View contentView
        , final ViewFlipper viewFlipper
    ) {
        // The 0 tells the binding runtime that this layout observes no fields, so no local field
        // listeners are created.
        super(_bindingComponent, _root, 0);
        // Each view is assigned once here, and because the fields are final a different layout
        // needs a new binding instance.
        this.feedbackEditText = feedbackEditText;
        this.feedbackTitle = feedbackTitle;
        this.rateIcon = rateIcon;
        this.radioNo = radioNo;
        this.radioYes = radioYes;
        this.radioGroup = radioGroup;
        this.rateRating = rateRating;
        this.contentRating = contentRating;
        this.interfaceRating = interfaceRating;
        this.scrollView = scrollView;
        this.submitButton = submitButton;
        this.submitButtonLayout = submitButtonLayout;
        this.submitButtonTopBar = submitButtonTopBar;
        this.teacherFeedbackLayout = teacherFeedbackLayout;
        this.classDetailText = classDetailText;
        this.rateText = rateText;
        this.skipText = skipText;
        this.contentView = contentView;
        this.viewFlipper = viewFlipper;
    }
}
