/*
 * Builds the binding for a layout with a go-to-course button and a PlayerView preview. mapBindings
 * fills three slots: slots 1 and 2 go to TwoViewBaseBinding, and slot 0, the root
 * ConstraintLayout, only has its tag cleared. The binding then registers on the root and requests
 * a rebind; with no variables or observed fields, that rebind just resets mDirtyFlags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.exoplayer2.ui.PlayerView;
import com.caldanix.android.R;

public final class GoToCoursePreviewBindingImpl extends TwoViewBaseBinding  {

    /**
     * Slot 1 is the button and slot 2 the PlayerView; slot 0 is the root.
     */
    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.btn_go_to_course, 1);
        sViewIds.put(R.id.exo_home_preview, 2);
    }

    public GoToCoursePreviewBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewIds));
    }
    private GoToCoursePreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            ,(Button) bindings[1]
            ,(PlayerView) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view, so later lookups of the root's binding find it.
        setRootTag(root);
        invalidateAll();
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
    public long mDirtyFlags = 0xffffffffffffffffL;
}
