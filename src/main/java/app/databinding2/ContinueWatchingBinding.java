/*
 * Binds a screen with two shimmer placeholders, two recycler lists with their headers, and a
 * loading view. The constructor maps the view tree into a 10-slot array, passes the typed entries
 * to ShimmerListBinding, and binds the two included shimmer layouts. No view value depends on
 * data, so executeBindings only clears the dirty flags. setVariable answers true only for variable
 * id 17.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.caldanix.android.R;
import com.caldanix.android.core.ui.customview.LoadingDialogView;
import com.caldanix.android.mylibrary.ui.CourseListFragmentViewModel;

import continuewatching.ContinueWatchingShimmerBinding;
import shimmer.MainShimmerBinding;

public final class ContinueWatchingBinding extends ShimmerListBinding {
    /**
     * Maps view ids without binding tags to slots of the bindings array. Slots 0 to 2 are filled
     * from tags in the layout and slots 3 to 9 from this map.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    /**
     * Starts at -1, with all bits set, so hasPendingBindings is true before the first pass.
     * invalidateAll in the constructor then replaces it with 2.
     */
    public long mDirtyFlags = -1L;
    public final FrameLayout rootLayout;

    static {
        viewIndexMap.put(R.id.continueWatchingShimmer, 3);
        viewIndexMap.put(R.id.shimmerMain, 4);
        viewIndexMap.put(R.id.tv_continue_video_header, 5);
        viewIndexMap.put(R.id.rv_continue_video, 6);
        viewIndexMap.put(R.id.your_purchases, 7);
        viewIndexMap.put(R.id.purchase_course_rv, 8);
        viewIndexMap.put(R.id.loadingScreen, 9);
    }

    public ContinueWatchingBinding(View view, DataBindingComponent component) {
        // 10 is the array size, one more than the highest slot index, 9, in viewIndexMap.
        this(view, component, ViewDataBinding.mapBindings(component, view, 10, null, viewIndexMap));
    }

    private ContinueWatchingBinding(View view, DataBindingComponent component, Object[] bindings) {
        super(component, view, (ShimmerFrameLayout) bindings[1], (ShimmerFrameLayout) bindings[2],
                (RecyclerView) bindings[8], (RecyclerView) bindings[6], (TextView) bindings[5], (TextView) bindings[7]);
        // An included layout's slot is null when the layout lacks it, so bind runs only for a
        // present view. The returned binding is not kept.
        Object continueWatchingShimmer = bindings[3];
        if (continueWatchingShimmer != null) {
            ContinueWatchingShimmerBinding.bind((View) continueWatchingShimmer);
        }
        LoadingDialogView loadingScreen = (LoadingDialogView) bindings[9];
        Object shimmerMain = bindings[4];
        if (shimmerMain != null) {
            MainShimmerBinding.bind((View) shimmerMain);
        }
        // Clears the binding tag strings the layout put on these views, so their tags are free for
        // other use.
        this.primaryShimmer.setTag(null);
        this.secondaryShimmer.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding(view) can find
        // it later.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setViewModel() {
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, the pass just resets the flags, so
            // hasPendingBindings then reports false.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces any earlier bits rather than OR-ing them. executeBindings reads no bit, so
            // only nonzero versus zero matters here.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no change reaches here. Returning false requests
        // no rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        // 17 is the view-model variable id. A value of another type throws ClassCastException, and
        // returning true tells the caller the id is known.
        if ((17 == variableId)) {
            CourseListFragmentViewModel viewModel = (CourseListFragmentViewModel) object;
            return true;
        }
        return false;
    }
}
