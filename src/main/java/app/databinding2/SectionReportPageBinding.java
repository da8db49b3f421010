/*
 * Holds the section report page's views, set once by the constructor: the root, a pager with its
 * tabs, a card, and nested bindings for the internet-error and loading layouts. Callers reach
 * those included views through the nested bindings.
 */
package app.databinding2;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Views of the section report page (fragment_test_anaylsis_section_report), looked up by
 * SectionReportFragment.setupViews.
 */
public final class SectionReportPageBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final InternetErrorBinding internetContainer;
    @NonNull
    public final LoadingMessageBinding loadingScreen;
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final CardView sectionReportCard;
    @NonNull
    public final TabLayout tabs;

    public SectionReportPageBinding(@NonNull RelativeLayout rootView, @NonNull InternetErrorBinding internetContainer, @NonNull LoadingMessageBinding loadingScreen, @NonNull ViewPager pager, @NonNull CardView sectionReportCard, @NonNull TabLayout tabs) {
        this.rootView = rootView;
        this.internetContainer = internetContainer;
        this.loadingScreen = loadingScreen;
        this.pager = pager;
        this.sectionReportCard = sectionReportCard;
        this.tabs = tabs;
    }
}
