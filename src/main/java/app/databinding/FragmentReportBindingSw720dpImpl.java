/*
 * Binds a report layout that has views but no bound variables or expressions. It maps eight view
 * ids to slots 1 to 8 around the root ViewFlipper in slot 0 and hands six of these views to the
 * base class. Its binding pass only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ViewIds;

public final class FragmentReportBindingSw720dpImpl extends ReportIssueBaseBinding {

    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // These views are found by id rather than by binding tag. Slots 1, 4 and 6 are mapped here
        // but not passed to the base class.
        viewIds.put(ViewIds.tv_report, 1);
        viewIds.put(ViewIds.crossBtn, 2);
        viewIds.put(ViewIds.view, 3);
        viewIds.put(ViewIds.tv_select_issue, 4);
        viewIds.put(ViewIds.rv_issues, 5);
        viewIds.put(ViewIds.ll_cta, 6);
        viewIds.put(ViewIds.btn_cancel, 7);
        viewIds.put(ViewIds.btn_ok, 8);
    }
    public long mDirtyFlags = -1L;

    public FragmentReportBindingSw720dpImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Nine slots: the tagged root plus the eight views from viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIds));
    }
    private FragmentReportBindingSw720dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.view.View) bindings[3]
            , (android.widget.ViewFlipper) bindings[0]
            );
        this.viewFlipper.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // With no variables a single flag bit is enough; setting it lets the first pass
                // run, though that pass has nothing to write.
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No view depends on any state, so the pass only resets the flags, after which
            // hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
}
