/*
 * Binds an inflated onboarding_header through the static bind method. bind maps three slots and
 * builds the binding from the back arrow, the Toolbar and the title. It then clears the root's
 * tag, registers the binding on the root and requests a rebind. Nothing is bound by expression, so
 * executeBindings only resets mDirtyFlags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.caldanix.android.R;

public final class ToolbarBindingImpl extends AbstractToolbarBinding  {

    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.backArrow, 1);
        sViewIds.put(R.id.toolbar_title, 2);
    }

    /**
     * Stores the given views and does no mapping; called on its own, it leaves mDirtyFlags at 0
     * and requests no rebind.
     */
    public ToolbarBindingImpl(Object bindingComponent, View root, AppCompatImageView backArrow, Toolbar toolbar, TextView toolbarTitle) {
        super(bindingComponent, root, backArrow, toolbar, toolbarTitle);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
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

    //dirty flag
    public long mDirtyFlags;

    /**
     * Binds an inflated onboarding_header: the root is the Toolbar (slot 0), with the back arrow and
     * title found by id.
     */
    public static ToolbarBindingImpl bind(androidx.databinding.DataBindingComponent component, View view) {
        // Three slots: the Toolbar at 0, with the back arrow and the title at 1 and 2.
        Object[] bindings = mapBindings(component, view, 3, null, sViewIds);
        ToolbarBindingImpl binding = new ToolbarBindingImpl(component, view, (AppCompatImageView) bindings[1],
                (Toolbar) bindings[0], (TextView) bindings[2]);
        // Sets every flag bit before invalidateAll narrows them to 1 and schedules the rebind.
        binding.mDirtyFlags = -1L;
        // The Toolbar is the root, so this clears the root tag that mapBindings read.
        binding.toolbar.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
    }
}
