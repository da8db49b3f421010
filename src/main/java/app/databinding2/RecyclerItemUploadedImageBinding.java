/*
 * Data binding for one uploaded-image row, built straight from an inflated view. The public
 * constructor runs mapBindings with room for three slots: the ids in sViewsWithIds land in slots 1
 * and 2 and the root in slot 0. The private constructor casts those slots into the two fields,
 * clears the root's tag, tags the root with this binding and calls invalidateAll to request a
 * rebind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldanix.android.R;

/**
 * Binds an attached image's row (recycler_item_uploaded_image): the image and its remove button.
 * It declares no variables, so a bind only clears the dirty state.
 */
public final class RecyclerItemUploadedImageBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds;
    public final ImageView image;
    public final ImageView remove;
    public long mDirtyFlags;

    static {
        // Slot numbers must stay below the array size of 3 passed to mapBindings, so adding a view
        // means raising that size too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_uploaded_image, 1);
        sViewsWithIds.put(R.id.iv_remove_image, 2);
    }

    public RecyclerItemUploadedImageBinding(View view, DataBindingComponent component) {
        this(view, component, mapBindings(component, view, 3, null, sViewsWithIds));
    }

    private RecyclerItemUploadedImageBinding(View view, DataBindingComponent component, Object[] bindings) {
        super(component, view, 0);
        this.image = (ImageView) bindings[1];
        this.remove = (ImageView) bindings[2];
        // invalidateAll, two lines down, replaces this -1 with 1. A new binding therefore reports
        // pending bindings until executeBindings sets the flags to 0.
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
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
