/*
 * Binds a text update card. mapBindings fills four slots (root CardView, text, image, date), and
 * the two text views go to the base class. The binding then runs the usual flag cycle:
 * invalidateAll sets 1 and executeBindings clears it.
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

public final class UpdateCardBindingImpl extends UpdateCardBindingBase {
    public long dirtyFlags;

    public static final SparseIntArray VIEW_IDS;

    public UpdateCardBindingImpl(View root, DataBindingComponent bindingComponent) {
        // 4 slots: the root at 0 and the three ids registered below at 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private UpdateCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Slots 1 and 3 become textTxtUpdate and tvDateTxtUpdate; slot 2 sits between them in the
        // array.
        super(bindingComponent, root, (TextView) views[1], (TextView) views[3]);
        // The image in slot 2 is cast but not passed to the base class. A wrong view type here
        // throws ClassCastException.
        ImageView imageView2 = (ImageView) views[2];
        // invalidateAll below replaces this -1 with 1.
        this.dirtyFlags = -1L;
        ((CardView) views[0]).setTag(null);
        setRootTag(root);
        // Replaces -1 with 1 and requests the first rebind.
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.text_txt_update, 1);
        sparseIntArray.put(R.id.imageView2, 2);
        sparseIntArray.put(R.id.tv_date_txt_update, 3);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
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
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
