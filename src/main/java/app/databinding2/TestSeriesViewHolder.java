/*
 * Plain holder for the test analysis screen. inflate inflates activity_detail_test_analysis
 * without a parent, and bind collects its views with findViewById into final fields. The footer
 * binding is assembled here from the footer view's children, while the internet error and bottom
 * layout go through their own bind methods. Lookups are not checked here: a missing footer throws
 * NullPointerException at its first child lookup, and other missing views are passed on as null.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.caldanix.android.R;
import com.caldanix.android.testseries.DeactivatableViewPager;
import com.caldanix.android.testseries.widgets.CPTextView;

public final class TestSeriesViewHolder {
    public final CoordinatorLayout root;
    public final InternetErrorBinding binding;
    public final LoadingMessageBinding bottomLayout;
    public final TextView countText;
    public final CPTextView errorText;
    public final FooterBinding footer;
    public final ImageView imgLogo;
    public final FrameLayout internetConnectionError;
    public final MaterialButton tempBtn;
    public final Toolbar toolbar;
    public final TextView tvFullForm;
    public final TextView tvShortForm;
    public final DeactivatableViewPager viewPager;

    /**
     * The CoordinatorLayout root, the twelve child views and the nested bindings are stored.
     */
    public TestSeriesViewHolder(CoordinatorLayout rootView, TextView tvShortForm2, TextView tvFullForm2, TextView countText2, FrameLayout internetConnectionError2, InternetErrorBinding binding2, FooterBinding footer2, LoadingMessageBinding bottomLayout2, Toolbar toolbar2, CPTextView errorText2, ImageView imgLogo2, MaterialButton tempBtn2, DeactivatableViewPager viewPager2) {
        this.root = rootView;
        this.tvShortForm = tvShortForm2;
        this.tvFullForm = tvFullForm2;
        this.countText = countText2;
        this.internetConnectionError = internetConnectionError2;
        this.binding = binding2;
        this.footer = footer2;
        this.bottomLayout = bottomLayout2;
        this.toolbar = toolbar2;
        this.errorText = errorText2;
        this.imgLogo = imgLogo2;
        this.tempBtn = tempBtn2;
        this.viewPager = viewPager2;
    }

    /** Inflates the test analysis screen's layout and binds it. */
    public static TestSeriesViewHolder inflate(LayoutInflater inflater) {
        // Passing a null parent with attachToRoot false means no parent's layout params are
        // applied to the root.
        return bind(inflater.inflate(R.layout.activity_detail_test_analysis, null, false));
    }

    public static TestSeriesViewHolder bind(View rootView) {
        // footer must exist and be a LinearLayout. The cast and its seven child lookups run before
        // anything else is looked up.
        View footer = rootView.findViewById(R.id.footer);
        // The child lookups are scoped to the footer view, so views with the same IDs elsewhere in
        // the screen are not matched.
        FooterBinding footerBinding = new FooterBinding((LinearLayout) footer, footer.findViewById(R.id.bottom_divider),
                footer.findViewById(R.id.comment), footer.findViewById(R.id.like), footer.findViewById(R.id.like_comment_count),
                footer.findViewById(R.id.like_container), footer.findViewById(R.id.read_count), footer.findViewById(R.id.share_link));
        // rootView must be a CoordinatorLayout. Each findViewById result is typed by inference
        // from its parameter, so a view of another type throws ClassCastException here.
        return new TestSeriesViewHolder((CoordinatorLayout) rootView, rootView.findViewById(R.id.tv_short_form),
                rootView.findViewById(R.id.tv_full_form), rootView.findViewById(R.id.count_text),
                rootView.findViewById(R.id.internet_connection_error),
                InternetErrorBinding.bind(rootView.findViewById(R.id.internet_error)), footerBinding,
                LoadingMessageBinding.bind(rootView.findViewById(R.id.bottom_layout)), rootView.findViewById(R.id.toolbar),
                rootView.findViewById(R.id.error_text), rootView.findViewById(R.id.img_logo), rootView.findViewById(R.id.temp_btn),
                rootView.findViewById(R.id.view_pager));
    }
}
