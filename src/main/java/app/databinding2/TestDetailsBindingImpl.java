/*
 * Binds a test list card. mapBindings fills five slots, with the root CardView in slot 0 and the
 * ids from VIEW_IDS in slots 1 to 4. The private constructor casts them and chains to the public
 * constructor, which fills the base class's five fields. All state is one dirtyFlags word: -1
 * right after mapping, 1 once invalidateAll runs, and 0 after executeBindings, which binds
 * nothing.
 */
package app.databinding2;

import app.databinding.BindingTags;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.caldanix.android.R;

public final class TestDetailsBindingImpl extends TestDetailsBindingBase {
    public long dirtyFlags;

    public static final SparseIntArray VIEW_IDS;

    public TestDetailsBindingImpl(Object bindingComponent, View root, CardView cardView, View divider, TextView testNameTV, TextView testDetailsTV, TextView startNowTV) {
        // Only forwards the views. The flags and the root tag are set by the mapping constructor
        // after it chains here.
        super(bindingComponent, root, cardView, divider, testNameTV, testDetailsTV, startNowTV);
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        // Values are slots in the mapped array. h_divider at 2 is the one cast to a plain View.
        sparseIntArray.put(R.id.tv_test_name, 1);
        sparseIntArray.put(R.id.h_divider, 2);
        sparseIntArray.put(R.id.tv_test_details, 3);
        sparseIntArray.put(R.id.tv_start_now, 4);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so clearing the flag completes the pass.
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Nothing is observed, so no field change can mark this binding dirty.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /** Builds the binding from an inflated list_item_test_series (the app mapper's case for it). */
    public TestDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 slots cover the root at 0 and the four ids at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    private TestDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (CardView) bindings[0], (View) bindings[2], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[1]);
        // Set after the chained constructor, which leaves it at 0.
        this.dirtyFlags = -1L;
        BindingTags.clear(bindings);
        // Attaches this binding to the root view.
        setRootTag(root);
        // Overwrites -1 with 1 and schedules the first executeBindings.
        invalidateAll();
    }

}
