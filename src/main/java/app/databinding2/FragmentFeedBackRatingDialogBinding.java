/*
 * Locates the rating dialog's views once through a static id-to-slot table and hands them to the
 * ScrollFormBinding superclass. Dirty tracking is a single long guarded by the instance lock.
 * Construction and invalidateAll set it and request a rebind, executeBindings zeroes it, and
 * hasPendingBindings reports whether it is nonzero. No view is updated from data.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanix.android.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binds the rating dialog's layout (fragment_feed_back_rating_dialog). It declares no variables,
 * so a bind only clears the dirty state.
 */
public final class FragmentFeedBackRatingDialogBinding extends ScrollFormBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        // Each id's value is its slot in the array that mapBindings returns. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.error_image, 1);
        sViewsWithIds.put(R.id.error_text, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.scroll_view, 4);
        sViewsWithIds.put(R.id.button, 5);
        sViewsWithIds.put(R.id.dialog_edittext, 6);
    }

    public FragmentFeedBackRatingDialogBinding(View view, DataBindingComponent component) {
        // The count of 7 covers the root at slot 0 plus the six id-mapped views at 1 to 6; the
        // null argument means no included layouts.
        this(view, component, mapBindings(component, view, 7, null, sViewsWithIds));
    }

    private FragmentFeedBackRatingDialogBinding(View view, DataBindingComponent component, Object[] bindings) {
        // Each cast index must match that view's value in sViewsWithIds, or the cast fails or the
        // wrong view is stored.
        super(component, view, (ConstraintLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[2],
                (RecyclerView) bindings[3], (NestedScrollView) bindings[4], (Button) bindings[5], (TextInputEditText) bindings[6]);
        // -1 sets every bit; invalidateAll below replaces it with 1.
        this.mDirtyFlags = -1;
        ((View) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 1 is the only dirty bit this binding uses; requestRebind then schedules the pass
            // that clears it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id while storing nothing, so every variable is reported as
        // accepted.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there is no change to report.
        return false;
    }
}
