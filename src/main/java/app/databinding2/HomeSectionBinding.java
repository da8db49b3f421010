/*
 * Abstract binding for a home screen section that bundles three nested objects typed
 * ListenerRegistry, AddressFormFieldsBinding and NoInternetBinding with a card slider pager and
 * header, content, banner and footer views. It also holds several icons and text fields. The
 * constructor stores each argument in its same-named field and registers no observable fields with
 * the base class, leaving all binding logic to subclasses. Every field is final and set once, so a
 * section cannot swap its views after construction.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.islamkhsh.CardSliderViewPager;
import com.caldanix.android.core.ui.customview.LoadingDialogView;

public abstract class HomeSectionBinding extends ViewDataBinding {
    public static final int NO_FLAGS;

    public final ListenerRegistry includeSection;

    public final AddressFormFieldsBinding sliderSection;
    public final AppCompatTextView sectionTitle;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout contentLayout;
    public final View dividerTop;
    public final View dividerBottom;
    public final AppCompatImageView closeIcon;
    public final AppCompatImageView infoIcon;
    public final AppCompatImageView arrowIcon;
    public final LinearLayoutCompat tabsLayout;
    public final LinearLayoutCompat filterLayout;
    public final LinearLayoutCompat sortLayout;
    public final LinearLayoutCompat footerLayout;
    public final LoadingDialogView loadingView;
    public final NoInternetBinding bannerSection;
    public final ConstraintLayout bannerContainer;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView priceText;
    public final TextView discountText;
    public final TextView timerText;
    public final TextView statusText;
    public final TextView countText;
    public final TextView labelText;
    /**
     * A CardSliderViewPager stored as given; no adapter or page setup happens here.
     */
    public final CardSliderViewPager sliderPager;

    static {
        NO_FLAGS = 0;
    }

    /**
     * Arguments are positional, and many share a type (eight TextViews, four LinearLayoutCompats,
     * three ConstraintLayouts, three AppCompatImageViews), so a swapped pair still compiles and
     * silently wires the wrong view; callers must keep the declared order.
     */
    public HomeSectionBinding(Object _bindingComponent, View _root, ListenerRegistry includeSection, AddressFormFieldsBinding sliderSection, AppCompatTextView sectionTitle, ConstraintLayout headerLayout, ConstraintLayout contentLayout, View dividerTop, View dividerBottom, AppCompatImageView closeIcon, AppCompatImageView infoIcon, AppCompatImageView arrowIcon, LinearLayoutCompat tabsLayout, LinearLayoutCompat filterLayout, LinearLayoutCompat sortLayout, LinearLayoutCompat footerLayout, LoadingDialogView loadingView, NoInternetBinding bannerSection, ConstraintLayout bannerContainer, TextView titleText, TextView subtitleText, TextView priceText, TextView discountText, TextView timerText, TextView statusText, TextView countText, TextView labelText, CardSliderViewPager sliderPager) {
        // The 0 declares no observable fields, so the base class sets up no field listeners for
        // this layout.
        super(_bindingComponent, _root, 0);
        this.includeSection = includeSection;
        this.sliderSection = sliderSection;
        this.sectionTitle = sectionTitle;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.closeIcon = closeIcon;
        this.infoIcon = infoIcon;
        this.arrowIcon = arrowIcon;
        this.tabsLayout = tabsLayout;
        this.filterLayout = filterLayout;
        this.sortLayout = sortLayout;
        this.footerLayout = footerLayout;
        this.loadingView = loadingView;
        this.bannerSection = bannerSection;
        this.bannerContainer = bannerContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.discountText = discountText;
        this.timerText = timerText;
        this.statusText = statusText;
        this.countText = countText;
        this.labelText = labelText;
        this.sliderPager = sliderPager;
    }
}
