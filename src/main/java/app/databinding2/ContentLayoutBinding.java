/*
 * Holds typed references to the views of one inflated layout (a row of filter text buttons, a
 * flexbox, a feed list, a loading view and an embedded empty-state binding), so callers reach them
 * without view lookups. The abstract class only stores what a subclass constructor passes in.
 * inflate creates an instance through the data binding library's inflateInternal, which returns
 * whatever binding the library registers for that layout. Every field is final and is set once, in
 * the constructor.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.caldanix.android.core.ui.customview.LoadingDialogView;

public abstract class ContentLayoutBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final TextView ansWritingAlertsButton;
    public final TextView articlesButton;
    public final LinearLayout bookmarkLayout;
    public final ListenerRegistry bookmarkToolbarTitle;
    public final TextView currentAffairButton;
    public final LinearLayout feedFilter;
    public final ImageView filterDot;
    public final ConstraintLayout filterIcon;
    public final FlexboxLayout flexboxLayout;
    public final TextView jobAlertsButton;
    public final LoadingDialogView loadingView;
    /**
     * A nested binding rather than a view; the included layout's views are reached through its own
     * fields.
     */
    public final NoInternetBinding noBookmarkView;
    public final TextView quizzesButton;
    public final RecyclerView rvFeedMainList;
    public final TextView videoButton;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Passes 0 as the count of observable local fields to super, so this binding observes nothing.
     * The view arguments are stored as given, with no null checks, so a subclass must pass the
     * views it found in the inflated tree.
     */
    public ContentLayoutBinding(final Object bindingComponent, final View view, final TextView ansWritingAlertsButton, final TextView articlesButton, final LinearLayout bookmarkLayout, final ListenerRegistry bookmarkToolbarTitle, final TextView currentAffairButton, final LinearLayout feedFilter, final ImageView filterDot, final ConstraintLayout filterIcon, final FlexboxLayout flexboxLayout, final TextView jobAlertsButton, final LoadingDialogView loadingView, final NoInternetBinding noBookmarkView, final TextView quizzesButton, final RecyclerView rvFeedMainList, final TextView videoButton) {
        super(bindingComponent, view, 0);
        this.ansWritingAlertsButton = ansWritingAlertsButton;
        this.articlesButton = articlesButton;
        this.bookmarkLayout = bookmarkLayout;
        this.bookmarkToolbarTitle = bookmarkToolbarTitle;
        this.currentAffairButton = currentAffairButton;
        this.feedFilter = feedFilter;
        this.filterDot = filterDot;
        this.filterIcon = filterIcon;
        this.flexboxLayout = flexboxLayout;
        this.jobAlertsButton = jobAlertsButton;
        this.loadingView = loadingView;
        this.noBookmarkView = noBookmarkView;
        this.quizzesButton = quizzesButton;
        this.rvFeedMainList = rvFeedMainList;
        this.videoButton = videoButton;
    }

    public static ContentLayoutBinding inflate(LayoutInflater inflater) {
        // Inflates with a null parent and attachToParent false, so the root's XML layout params
        // take effect only once the caller adds the root to a container. Uses the default binding
        // component set on DataBindingUtil.
        return ViewDataBinding.<ContentLayoutBinding>inflateInternal(inflater, com.caldanix.android.R.layout.activity_bookmark, null, false, DataBindingUtil.getDefaultComponent());
    }
}
