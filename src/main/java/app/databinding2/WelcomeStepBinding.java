/*
 * Binds a welcome step layout that has no variables and observes no data: it maps the views by id,
 * tags the root and keeps the dirty-flag bookkeeping that the binding base class calls into.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldanix.android.R;

public final class WelcomeStepBinding extends BaseDataBinding {
    // Slots of the views in the bindings array, keyed by view id.
    public static final SparseIntArray viewIdIndex;


    public long dirtyFlags;

    static {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.skip, 1);
        viewIdIndex.put(R.id.linear_con, 2);
        viewIdIndex.put(R.id.tvContent, 3);
        viewIdIndex.put(R.id.imageView7, 4);
        viewIdIndex.put(R.id.divider, 5);
        viewIdIndex.put(R.id.first_next_button, 6);
    }

    public WelcomeStepBinding(View view, DataBindingComponent component) {
        // Seven slots cover the highest index, 6, in viewIdIndex.
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, viewIdIndex));
    }

    private WelcomeStepBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // Of the mapped views, only the divider in slot 5 is handed to BaseDataBinding.
        super(bindingComponent, root, (View) bindings[5], 0);
        this.dirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and stores nothing.
        switch (variableId) {
            default:
                return true;
        }
    }

    @Override
    public final void executeBindings() {
        // No view depends on data, so a bind only clears the pending bits.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because executeBindings never checks which bits are set.
            dirtyFlags = 0x00000001L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every slot reports no change and no rebind follows.
        switch (localFieldId) {
            case 0:
                return false;
        }
        return false;
    }
}
