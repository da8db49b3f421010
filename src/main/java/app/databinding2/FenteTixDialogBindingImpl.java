/*
 * Concrete binding for the language dialog. mapBindings fills a 6-slot array via VIEW_INDICES, and
 * four slots are passed to the parent as typed views. Slot 3 (tv_title) is located but not kept.
 * After the root's tag is cleared and replaced by this binding, invalidateAll schedules a pass
 * that only resets dirtyFlags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanix.android.R;

public final class FenteTixDialogBindingImpl extends FenteTixDialogBinding {

    public FenteTixDialogBindingImpl(View view, DataBindingComponent component) {
        // 6 is one past the highest slot in VIEW_INDICES, which is 5.
        this(view, component, mapBindings(component, view, 6, null, VIEW_INDICES));
    }

    private FenteTixDialogBindingImpl(View view, DataBindingComponent component, Object[] bindings) {
        // Slot 0 is the root LinearLayoutCompat, a different view from the container in slot 1;
        // each cast throws ClassCastException if the view has another type.
        super(component, view, (LinearLayoutCompat) bindings[1], (ImageView) bindings[2],
                (RecyclerView) bindings[5], (TextView) bindings[4]);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();
    static {
        VIEW_INDICES.put(R.id.cl_feed_language_dialog, 1);
        VIEW_INDICES.put(R.id.iv_close, 2);
        VIEW_INDICES.put(R.id.tv_title, 3);
        VIEW_INDICES.put(R.id.tv_desc, 4);
        VIEW_INDICES.put(R.id.rv_feed_lang, 5);
    }

    /**
     * Starts at -1 and becomes 1 in invalidateAll; only executeBindings sets it back to 0.
     */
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
