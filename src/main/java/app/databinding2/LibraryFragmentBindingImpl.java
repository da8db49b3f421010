/*
 * Concrete binding for a library screen: mapBindings gathers ten slots, and the private
 * constructor converts the no-internet and shimmer includes into their own bindings before passing
 * all the views to SearchTabsBaseBinding. bindShimmer walks the shimmer include level by level,
 * and any missing view ends in a NullPointerException naming its resource, built by missingView.
 * Rebinding only sets and clears one dirty flag.
 */
package app.databinding2;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.caldanix.android.R;

import continuewatching.ContinueWatchingShimmerBinding;
import shimmer.ShimmerMainBinding;
import androidx.viewbinding.ViewBindings;

public final class LibraryFragmentBindingImpl extends SearchTabsBaseBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout mboundView0;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.library_no_internet_screen, 2);
        sViewsWithIds.put(R.id.libraryContentShimmer, 3);
        sViewsWithIds.put(R.id.tiSearch, 4);
        sViewsWithIds.put(R.id.downloads_image, 5);
        sViewsWithIds.put(R.id.notification_image, 6);
        sViewsWithIds.put(R.id.tab_library, 7);
        sViewsWithIds.put(R.id.pager_library, 8);
        sViewsWithIds.put(R.id.loadingScreen, 9);
    }

    public LibraryFragmentBindingImpl(@androidx.annotation.NonNull View root, @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private LibraryFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A null slot 2 (no-internet include absent) yields a null binding instead of a failed
        // bind, and slot 3 goes through bindShimmer, which also returns null for an absent include
        // but throws if the include is present yet incomplete.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[5]
            , bindShimmer(bindings[3])
            , bindings[2] != null ? NoInternetBinding.bind((View) bindings[2]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[8]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (com.caldanix.android.mylibrary.ui.customviews.CustomSearchEditText) bindings[4]
            );
        // Clears the plain tags of the content layout and the root after mapBindings has read
        // them; setRootTag then attaches this binding to the root.
        this.contentLayout.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Binds the included shimmer layout; a missing required child view fails with its resource name.
    private static ShimmerBinding bindShimmer(Object shimmer) {
        // An absent include yields null, so the caller receives no shimmer binding rather than an
        // exception.
        if (shimmer == null) {
            return null;
        }
        View rootView = (View) shimmer;
        // id always holds the next view to be looked up, so the final throw names the first one
        // missing; for example, if continueWatchingShimmer exists but shimmer does not, id is
        // R.id.shimmer when the exception is thrown.
        int id = R.id.continueWatchingShimmer;
        View continueWatchingShimmer = ViewBindings.findChildViewById(rootView, R.id.continueWatchingShimmer);
        if (continueWatchingShimmer != null) {
            ContinueWatchingShimmerBinding.bind(continueWatchingShimmer);
            id = R.id.shimmer;
            if ((androidx.constraintlayout.widget.ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.shimmer) != null) {
                id = R.id.shimmerMain;
                View shimmerMain = ViewBindings.findChildViewById(rootView, R.id.shimmerMain);
                if (shimmerMain != null) {
                    ShimmerMainBinding.bind(shimmerMain);
                    // The include's root must itself be a ShimmerFrameLayout, otherwise this cast
                    // throws ClassCastException; it becomes the returned binding's layout.
                    ShimmerFrameLayout layout = (ShimmerFrameLayout) rootView;
                    id = R.id.tabShimmer;
                    View tabShimmer = ViewBindings.findChildViewById(rootView, R.id.tabShimmer);
                    if (tabShimmer != null) {
                        // tabShimmer must contain all five listed children, and the first absent
                        // one throws with its own id.
                        requireChildren(tabShimmer, R.id.course_image_card, R.id.line, R.id.txt_course_title,
                                R.id.txt_course_title_2, R.id.txt_course_title_3);
                        id = R.id.topShimmer;
                        View topShimmer = ViewBindings.findChildViewById(rootView, R.id.topShimmer);
                        if (topShimmer != null) {
                            // topShimmer needs only three of those children; passing this check is
                            // the only path that returns a binding instead of null or an
                            // exception.
                            requireChildren(topShimmer, R.id.course_image_card, R.id.txt_course_title,
                                    R.id.txt_course_title_2);
                            return new ShimmerBinding(layout);
                        }
                    }
                }
            }
        }
        throw missingView(rootView, id);
    }

    /**
     * Checks ids in argument order and throws for the first missing one; with no ids it does
     * nothing.
     */
    private static void requireChildren(View parent, int... ids) {
        for (int id : ids) {
            if (ViewBindings.findChildViewById(parent, id) == null) {
                throw missingView(parent, id);
            }
        }
    }

    /**
     * Builds the exception but does not throw it, so callers write throw missingView(...);
     * getResourceName throws Resources.NotFoundException if the id has no resource.
     */
    private static NullPointerException missingView(View view, int id) {
        String resourceName = view.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
