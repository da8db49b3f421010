package app.databinding2;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.caldanix.android.testseries.DeactivatableViewPager;
import com.caldanix.android.testseries.widgets.CPTextView;

/**
 * Holds the test series screen's views. It is not a ViewDataBinding, so it has no dirty state or
 * rebind.
 */
public final class TestSeriesViewHolder {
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
     * Only the twelve child views and nested bindings are stored. Callers needing the
     * CoordinatorLayout root must keep it themselves.
     */
    public TestSeriesViewHolder(CoordinatorLayout rootView, TextView tvShortForm2, TextView tvFullForm2, TextView countText2, FrameLayout internetConnectionError2, InternetErrorBinding binding2, FooterBinding footer2, LoadingMessageBinding bottomLayout2, Toolbar toolbar2, CPTextView errorText2, ImageView imgLogo2, MaterialButton tempBtn2, DeactivatableViewPager viewPager2) {
        this.tvShortForm = tvShortForm2;
        this.tvFullForm = tvFullForm2;
        this.countText = countText2;
        this.internetConnectionError = internetConnectionError2;
        // binding, footer and bottomLayout are nested bindings, not views.
        this.binding = binding2;
        this.footer = footer2;
        this.bottomLayout = bottomLayout2;
        this.toolbar = toolbar2;
        this.errorText = errorText2;
        this.imgLogo = imgLogo2;
        this.tempBtn = tempBtn2;
        this.viewPager = viewPager2;
    }
}
