/*
 * Wraps the library layout by looking up each view by id under the root rather than through tagged
 * slots. The no-internet panel and the shimmer get their own nested bindings. With no variables,
 * the data-binding hooks are inert: nothing is ever pending, setVariable accepts nothing and
 * invalidation does nothing.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.caldanix.android.R;
import com.caldanix.android.mylibrary.ui.customviews.CustomSearchEditText;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;

import app.databinding2.NoInternetBinding;
import app.databinding2.ShimmerBinding;

/**
 * Binding of fragment_new_my_library: the library's search, downloads and notification icons,
 * category tabs and pager, its loading shimmer and its no-internet/no-data panel. It has no
 * variables.
 */
public class FragmentNewMyLibraryBinding extends ViewDataBinding {
    public final NoInternetBinding libraryNoInternetScreen;
    public final ShimmerBinding libraryContentShimmer;
    public final LinearLayout rootLayout;
    public final CustomSearchEditText tiSearch;
    public final ImageView downloadsImage;
    public final ImageView notificationImage;
    public final TabLayout tabLibrary;
    public final ViewPager pagerLibrary;

    public FragmentNewMyLibraryBinding(View root, Object bindingComponent) {
        super(bindingComponent, root, 0);
        // findChildViewById searches the root's descendants for the id and returns null when it is
        // absent.
        this.libraryNoInternetScreen = NoInternetBinding.bind(ViewBindings.findChildViewById(root, R.id.library_no_internet_screen));
        // The found view is cast to ShimmerFrameLayout, so that id must name a ShimmerFrameLayout
        // in the layout or construction throws.
        this.libraryContentShimmer = new ShimmerBinding((ShimmerFrameLayout) ViewBindings.findChildViewById(root, R.id.libraryContentShimmer));
        this.rootLayout = ViewBindings.findChildViewById(root, R.id.root_layout);
        this.tiSearch = ViewBindings.findChildViewById(root, R.id.tiSearch);
        this.downloadsImage = ViewBindings.findChildViewById(root, R.id.downloads_image);
        this.notificationImage = ViewBindings.findChildViewById(root, R.id.notification_image);
        this.tabLibrary = ViewBindings.findChildViewById(root, R.id.tab_library);
        this.pagerLibrary = ViewBindings.findChildViewById(root, R.id.pager_library);
    }

    public static FragmentNewMyLibraryBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and no binding component, so the caller must add the root view
        // to its container itself.
        return new FragmentNewMyLibraryBinding(inflater.inflate(R.layout.fragment_new_my_library, null, false), null);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // false tells callers that this binding has no variable with that id.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
