package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.caldanix.android.core.ui.customview.LoadingDialogView;

/**
 * Abstract base that only holds view references; a subclass supplies each view and does any
 * binding.
 */
public abstract class ContentLayoutBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final TextView adAttribution;
    public final TextView adAttributionText;
    public final LinearLayout contentEndLayout;
    public final ListenerRegistry courseLanguage;
    public final TextView courseLevel;
    public final LinearLayout errorLayout;
    public final ImageView featuresRecyclerView;
    public final ConstraintLayout relatedCoursesTitle;
    public final FlexboxLayout purchaseSectionTitle;
    public final TextView safePaymentText;
    public final LoadingDialogView recommendationsTitle;
    public final NoInternetBinding tvDescHeadingHeading;
    public final TextView textView;
    public final RecyclerView recyclerView;
    public final TextView endTextView;

    static {
        DEFAULT_VALUE = 0;
    }

    public ContentLayoutBinding(final Object bindingComponent, final View view, final TextView adAttribution, final TextView adAttributionText, final LinearLayout contentEndLayout, final ListenerRegistry courseLanguage, final TextView courseLevel, final LinearLayout errorLayout, final ImageView featuresRecyclerView, final ConstraintLayout relatedCoursesTitle, final FlexboxLayout purchaseSectionTitle, final TextView safePaymentText, final LoadingDialogView recommendationsTitle, final NoInternetBinding tvDescHeadingHeading, final TextView textView, final RecyclerView recyclerView, final TextView endTextView) {
        // 0 is the count of observable local fields; with none, field changes never trigger a
        // rebind.
        super(bindingComponent, view, 0);
        // Every field is final and set once here, so the references stay fixed for the life of the
        // binding.
        this.adAttribution = adAttribution;
        this.adAttributionText = adAttributionText;
        this.contentEndLayout = contentEndLayout;
        this.courseLanguage = courseLanguage;
        this.courseLevel = courseLevel;
        this.errorLayout = errorLayout;
        this.featuresRecyclerView = featuresRecyclerView;
        this.relatedCoursesTitle = relatedCoursesTitle;
        this.purchaseSectionTitle = purchaseSectionTitle;
        this.safePaymentText = safePaymentText;
        this.recommendationsTitle = recommendationsTitle;
        // This field holds a NoInternetBinding rather than a view.
        this.tvDescHeadingHeading = tvDescHeadingHeading;
        this.textView = textView;
        this.recyclerView = recyclerView;
        this.endTextView = endTextView;
    }
}
