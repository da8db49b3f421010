/*
 * Concrete binding for a feed screen. Its views are found with mapBindings in the constructor and
 * then set up locally, and only the root FrameLayout is kept in a field. If the included
 * no-internet view is present, it is passed to NoInternetBinding.bind. The root and the inner
 * ConstraintLayout lose their tags, the root is tagged with this binding, and a first pass is
 * scheduled. No variables are bound, so each pass just clears the dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldanix.android.R;
import com.caldanix.android.core.ui.customview.LoadingDialogView;

public final class FeedDetailsBindingImpl extends ViewBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Ids fill slots 2 to 5. Slot 0 is the root and slot 1 is not in this table, which gives
        // the size of 6 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nda_feed_details, 2);
        sViewsWithIds.put(R.id.swipe_refresh_feed, 3);
        sViewsWithIds.put(R.id.rv_feed_main_list, 4);
        sViewsWithIds.put(R.id.loadingScreen, 5);
    }
    public long dirtyFlags = -1L;
    public final FrameLayout rootLayout;

    public FeedDetailsBindingImpl(View root, DataBindingComponent bindingComponent) {
        // super must come first in a Java constructor, so the superclass is built before any views
        // are mapped. The 0 means there are no observable local fields.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, null,
                sViewsWithIds);
        // The loading screen, the list and the refresh view are cast but held only in locals, so
        // this binding cannot reach them after construction.
        LoadingDialogView loadingScreen = (LoadingDialogView) bindings[5];
        Object view = bindings[2];
        // Slot 2 is null when the layout has no view with that id, so bind is called only when a
        // view was found.
        if (view != null) {
            NoInternetBinding.bind((View) view);
        }
        RecyclerView recyclerMain = (RecyclerView) bindings[4];
        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) bindings[3];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Unlike slot 2, slot 1 is used without a null check, so the layout must supply a
        // ConstraintLayout there.
        ConstraintLayout main = (ConstraintLayout) bindings[1];
        main.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With nothing to bind, a pass only resets the flag that invalidateAll set to 1.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


}
