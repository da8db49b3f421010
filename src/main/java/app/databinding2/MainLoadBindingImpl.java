/*
 * Concrete binding for the load-more row. The view-list constructor only forwards to the parent.
 * The (component, root) constructor maps a 2-slot array and uses the root itself, in slot 0, as
 * the container; it then tags the root and schedules a first pass.
 */
package app.databinding2;

import app.databinding.BindingTags;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.caldanix.android.R;

public final class MainLoadBindingImpl extends MainLoadBinding {

    /**
     * Sets no tag and schedules nothing, so dirtyFlags stays 0 on this path.
     */
    public MainLoadBindingImpl(View view, ConstraintLayout container, Object bindingComponent) {
        super(view, container, bindingComponent);
    }
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();
    static {
        // tv_rv_main_load takes slot 1, but no field keeps that view.
        VIEW_INDICES.put(R.id.tv_rv_main_load, 1);
    }

    public long dirtyFlags;
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
            return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    /** Builds the binding from an inflated content_load_more_item (the app mapper's case for it). */
    public MainLoadBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 2 covers slot 0 for the root and slot 1 from VIEW_INDICES.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, VIEW_INDICES));
    }

    private MainLoadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor: root, container, component; here the
        // container is the same view as the root.
        this(root, (ConstraintLayout) bindings[0], bindingComponent);
        // -1 marks the binding dirty before invalidateAll replaces it with 1.
        this.dirtyFlags = -1L;
        BindingTags.clear(bindings);
        setRootTag(root);
        invalidateAll();
    }
}
