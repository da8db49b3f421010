/*
 * Finds the report-issue layout's views and passes six of them to ReportIssueBaseBinding. No
 * variables are bound, so executeBindings only clears the dirty flag. Construction fills nine
 * slots, clears the root flipper's tag, attaches the binding to the root and requests a first
 * pass.
 */
package app.databinding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public final class ReportIssueBinding extends ReportIssueBaseBinding {

    /**
     * Eight views are found by id into slots 1 to 8; slot 0, the ViewFlipper root, comes from its
     * tag.
     */
    public static final android.util.SparseIntArray viewIds;
    static {
        viewIds = new android.util.SparseIntArray();
        viewIds.put(app.resources.ViewIds.tv_report, 1);
        viewIds.put(app.resources.ViewIds.crossBtn, 2);
        viewIds.put(app.resources.ViewIds.view, 3);
        viewIds.put(app.resources.ViewIds.tv_select_issue, 4);
        viewIds.put(app.resources.ViewIds.rv_issues, 5);
        viewIds.put(app.resources.ViewIds.ll_cta, 6);
        viewIds.put(app.resources.ViewIds.btn_cancel, 7);
        viewIds.put(app.resources.ViewIds.btn_ok, 8);
    }

    public long dirtyFlags;

    public ReportIssueBinding(final android.view.View root, final androidx.databinding.DataBindingComponent bindingComponent) {
        // The slot count of 9 must cover the highest index used, 8 for the OK button.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 9, null, viewIds));
    }

    private ReportIssueBinding(final View root, final DataBindingComponent bindingComponent, final Object[] bindings) {
        // Only slots 7, 8, 2, 5, 3 and 0 reach the base class, in the order cancel, OK, close,
        // list, divider, flipper; each cast must match the view at that slot.
        super(bindingComponent, root, (AppCompatButton) bindings[7], (AppCompatButton) bindings[8], (AppCompatImageView) bindings[2],
                (RecyclerView) bindings[5], (View) bindings[3], (ViewFlipper) bindings[0]);
        dirtyFlags = -1L;
        // Removes the root's binding tag once it has been resolved.
        this.viewFlipper.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Clearing the flag is the whole pass, because no view depends on a variable.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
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
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones value from construction with the single bit this class
                // uses.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, @androidx.annotation.Nullable final java.lang.Object variable)  {
        // Every id is reported as accepted, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final java.lang.Object object, final int fieldId) {
        // No observed fields exist, so this always returns false.
        return false;
    }
}
