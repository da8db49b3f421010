/*
 * Binds the compare page's view tree by id. bind looks up four required children in a fixed order,
 * wraps the included loading container in its own binding, and only then builds the instance with
 * the root cast to LinearLayout. A failed lookup stops the chain at once, so later ids are never
 * searched.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.caldanix.android.R;

/**
 * Lookup binding of the compare-yourself page (fragment_test_anaylsis_compare): the content with
 * its section tabs and pager, and the loading panel shown while the report is generated.
 */
public final class CompareBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout compareYourSelfLyt;
    @NonNull
    public final LoadingMessageBinding loadingScreenContainer;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final ViewPager viewpagerTestAnalysisCompare;

    public CompareBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout compareYourSelfLyt, @NonNull LoadingMessageBinding loadingScreenContainer, @NonNull TabLayout tabs, @NonNull ViewPager viewpagerTestAnalysisCompare) {
        this.rootView = rootView;
        this.compareYourSelfLyt = compareYourSelfLyt;
        this.loadingScreenContainer = loadingScreenContainer;
        this.tabs = tabs;
        this.viewpagerTestAnalysisCompare = viewpagerTestAnalysisCompare;
    }

    /**
     * Every view is required; the exception names the first id not found.
     */
    @NonNull
    public static CompareBinding bind(@NonNull View rootView) {
        // missingId is reassigned just before each lookup, so after any null result it still holds
        // the id that failed.
        int missingId = R.id.compare_your_self_lyt;
        LinearLayout compareYourSelfLyt = ViewBindings.findChildViewById(rootView, missingId);
        if (compareYourSelfLyt != null) {
            missingId = R.id.loading_screen_container;
            View loadingView = ViewBindings.findChildViewById(rootView, missingId);
            if (loadingView != null) {
                // The include is passed on as its wrapper binding rather than as the raw view.
                LoadingMessageBinding loadingScreenContainer = LoadingMessageBinding.bind(loadingView);
                missingId = R.id.tabs;
                TabLayout tabs = ViewBindings.findChildViewById(rootView, missingId);
                if (tabs != null) {
                    missingId = R.id.viewpager_test_analysis_compare;
                    ViewPager pager = ViewBindings.findChildViewById(rootView, missingId);
                    if (pager != null) {
                        // A root that is not a LinearLayout throws ClassCastException here, after
                        // all four children were found.
                        return new CompareBinding((LinearLayout) rootView, compareYourSelfLyt, loadingScreenContainer, tabs, pager);
                    }
                }
            }
        }
        // For example, if tabs is absent, missingId is R.id.tabs and the message ends with its
        // full resource name in the form package:id/tabs.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
