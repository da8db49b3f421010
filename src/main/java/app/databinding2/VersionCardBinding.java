/*
 * Maps a card layout with an update text, an image and a date text into 4 slots and hands the two
 * texts to DualTextBinding. No data is bound, so the flag methods only track whether a pass is
 * pending.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldanix.android.R;

public final class VersionCardBinding extends DualTextBinding {
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // Slot 0 is the card root, taken from its tag; slots 1 to 3 are found by id.
        viewIndexMap.put(R.id.text_vc_update, 1);
        viewIndexMap.put(R.id.imageView2, 2);
        viewIndexMap.put(R.id.tv_date_vc, 3);
    }

    public VersionCardBinding(View view, DataBindingComponent component) {
        this(view, component, ViewDataBinding.mapBindings(component, view, 4, null, viewIndexMap));
    }

    private VersionCardBinding(View view, DataBindingComponent component, Object[] bindings) {
        // Passes slot 1, the update text, and slot 3, the date text, in the base constructor's
        // order.
        super(component, view, (TextView) bindings[1], (TextView) bindings[3]);
        ImageView imageView = (ImageView) bindings[2];
        CardView cardView = (CardView) bindings[0];
        cardView.setTag(null);
        setRootTag(view);
        // Schedules a pass whose only effect is clearing the dirty flag.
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
