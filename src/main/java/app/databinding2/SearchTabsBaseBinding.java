package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.caldanix.android.mylibrary.ui.customviews.CustomSearchEditText;

public abstract class SearchTabsBaseBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  public final ImageView backButton;

  public final ImageView closeIcon;

  public final CustomSearchEditText searchInput;

  public final ConstraintLayout rootLayout;

  public final ViewPager viewPager;

  public final TabLayout tabLayout;

  public final ShimmerBinding toolbarBinding;

  public final NoInternetBinding offerBinding;

  /**
   * Parameters reach fields by name: ivFilter becomes closeIcon, rlParent becomes rootLayout,
   * testSearchTab becomes tabLayout and etTestSearch becomes searchInput.
   */
  public SearchTabsBaseBinding(Object bindingComponent,
      View root, ImageView ivBack, ShimmerBinding includeToolbar,
      NoInternetBinding includeOffer, ConstraintLayout rlParent, ImageView ivFilter,
      ViewPager viewPager, TabLayout testSearchTab, CustomSearchEditText etTestSearch) {
    // 0 local fields, so the two included bindings are stored but not registered as observed
    // fields.
    super(bindingComponent, root, 0);
    this.backButton = ivBack;
    this.toolbarBinding = includeToolbar;
    this.offerBinding = includeOffer;
    this.rootLayout = rlParent;
    this.closeIcon = ivFilter;
    this.viewPager = viewPager;
    this.tabLayout = testSearchTab;
    this.searchInput = etTestSearch;
  }

  static {
    DEFAULT_VALUE = 0;
  }
}
