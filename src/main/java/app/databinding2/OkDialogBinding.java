/*
 * Concrete binding for a dialog with a title, a divider and an OK button, built on
 * SingleViewBinding. Only the divider in slot 2 is passed to the parent; the title and the button
 * are located but not kept. The root, a RelativeLayout in slot 0, has its tag cleared and is then
 * tagged with this binding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.razorpay.R;

public final class OkDialogBinding extends SingleViewBinding {

    public OkDialogBinding(View view, DataBindingComponent component) {
        // 4 is one past the highest slot in VIEW_INDICES, which is 3.
        this(view, component, mapBindings(component, view, 4, null, VIEW_INDICES));
    }

    private OkDialogBinding(View view, DataBindingComponent component, Object[] bindings) {
        super(component, view, (View) bindings[2]);
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();
    static {
        // The title id is read from the R class imported at the top, while the divider and button
        // ids come from the app's own R class.
        VIEW_INDICES.put(R.id.title, 1);
        VIEW_INDICES.put(com.caldanix.android.R.id.divider, 2);
        VIEW_INDICES.put(com.caldanix.android.R.id.ok_button, 3);
    }

    public long dirtyFlags = -1;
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
}
