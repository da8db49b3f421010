/*
 * Binds a loading list layout. The public constructor maps the tree into 5 slots, and the private
 * one passes the loader, an optional message-state binding and the recycler to the superclass. It
 * also keeps the root frame in its own frameContainer field, clears the tags on both root-level
 * layouts, tags the root and requests a first rebind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanix.android.R;
import com.caldanix.android.core.ui.customview.LoadingDialogView;

public final class ValriNoBindingImpl extends LoadingListBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    /**
     * Slot 0, the root FrameLayout, set once in the constructor.
     */
    public final FrameLayout frameContainer;

    public ValriNoBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Size 5 is one past the highest slot, 4 (assessment_loader).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, (ViewDataBinding.IncludedLayouts)null, ValriNoBindingImpl.sViewsWithIds));
    }

    private ValriNoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 holds the message-state include; when it is absent, the superclass gets null
        // instead of a binding.
        super(bindingComponent, root, (LoadingDialogView)bindings[4], (bindings[2] != null ? MessageStateBinding.bind((View)bindings[2]) : null), (RecyclerView)bindings[3]);
        this.mDirtyFlags = -1;
        this.frameContainer = (FrameLayout)bindings[0];
        this.frameContainer.setTag(null);
        ((ConstraintLayout)bindings[1]).setTag(null);
        // The root is tagged only after both slot tags are cleared.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default: {
                break;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    static {
        SparseIntArray ids = new SparseIntArray();
        sViewsWithIds = ids;
        // Slots 0 and 1, the frame and constraint layout roots, have no id entry.
        ids.put(R.id.nda_answer_writing, 2);
        sViewsWithIds.put(R.id.rv_answer_writing, 3);
        sViewsWithIds.put(R.id.assessment_loader, 4);
    }
}
