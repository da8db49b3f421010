/*
 * Binds a tablet-width report-issue layout that declares no variables. Construction maps nine
 * views into slots by id or tag and passes seven of them to the parent class. The binding cycle
 * only clears flags: invalidateAll sets bit 0x1, hasPendingBindings reports it, and
 * executeBindings resets the flags to zero without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

public final class FragmentReportBindingSw600dpImpl extends ReportIssueBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 through 8 are found by id; slot 0 is the root ViewFlipper, found by its tag.
        sViewsWithIds.put(ViewIds.tv_report, 1);
        sViewsWithIds.put(ViewIds.crossBtn, 2);
        sViewsWithIds.put(ViewIds.view, 3);
        sViewsWithIds.put(ViewIds.tv_select_issue, 4);
        sViewsWithIds.put(ViewIds.rv_issues, 5);
        sViewsWithIds.put(ViewIds.ll_cta, 6);
        sViewsWithIds.put(ViewIds.btn_cancel, 7);
        sViewsWithIds.put(ViewIds.btn_ok, 8);
    }

    public FragmentReportBindingSw600dpImpl(View root, DataBindingComponent bindingComponent) {
        // Slots 1, 4 and 6 are mapped but not passed to the parent, so no field exposes them here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private FragmentReportBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatButton) bindings[7]
            , (AppCompatButton) bindings[8]
            , (AppCompatImageView) bindings[2]
            , (RecyclerView) bindings[5]
            , (View) bindings[3]
            , (ViewFlipper) bindings[0]
            );
        // Only the root carries a binding tag in this layout, so it is the only tag cleared.
        this.viewFlipper.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, and it just marks that a (no-op) pass is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // With no variables declared, no id is checked and nothing is stored, and the method
        // returns true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the entire binding pass, which makes hasPendingBindings return
            // false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
