/*
 * Maps a sort menu layout (a header, two options and two dividers) onto DualTextDividerBinding.
 * Mapping happens once, in the constructor, into 6 slots. No data is bound, so executeBindings
 * only clears the flag and setVariable accepts every id.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldanix.android.R;

public final class SortOptionsBinding extends DualTextDividerBinding {
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // Slot 0 is the root, taken from its tag; slots 1 to 5 are found by id.
        viewIndexMap.put(R.id.sort_by, 1);
        viewIndexMap.put(R.id.view_divider1, 2);
        viewIndexMap.put(R.id.sort_by_recent_to_past, 3);
        viewIndexMap.put(R.id.view_divider2, 4);
        viewIndexMap.put(R.id.sort_by_past_to_recent, 5);
    }

    public SortOptionsBinding(View view, DataBindingComponent component) {
        this(view, component, ViewDataBinding.mapBindings(component, view, 6, null, viewIndexMap));
    }

    private SortOptionsBinding(View view, DataBindingComponent component, Object[] bindings) {
        // The base class gets the two option texts and both dividers; the header text stays a
        // local.
        super(component, view, (TextView) bindings[5], (TextView) bindings[3], (View) bindings[2], (View) bindings[4]);
        TextView tvSort = (TextView) bindings[1];
        LinearLayoutCompat rootLayout = (LinearLayoutCompat) bindings[0];
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 1 marks a pass as pending until executeBindings clears it.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        // Returns true for every id and ignores the value.
        return true;
    }
}
