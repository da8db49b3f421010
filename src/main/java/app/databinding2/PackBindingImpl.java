/*
 * Builds the binding for a pack card from its inflated view. mapBindings fills eight slots; five
 * views go to AbstractPackBinding, two more are only cast, and the root ConstraintLayout has its
 * tag cleared. The binding is then registered on the root and a rebind is requested; since no
 * variables or fields are bound, the rebind only resets mDirtyFlags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.caldanix.android.R;

public final class PackBindingImpl extends AbstractPackBinding  {

    /**
     * Id-to-slot map for mapBindings, covering slots 1 to 7, with the root at 0.
     */
    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.cv_pack, 1);
        sViewIds.put(R.id.tv_pack_title, 2);
        sViewIds.put(R.id.ll_feature_pack, 3);
        sViewIds.put(R.id.tv_validity_pack, 4);
        sViewIds.put(R.id.iv_badge_bg_pack, 5);
        sViewIds.put(R.id.iv_badge_pack, 6);
        sViewIds.put(R.id.tv_best_value_pack, 7);
    }

    public PackBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Array size 8 matches slots 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewIds));
    }
    private PackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order: badge (slot 6), feature layout (3), best-value text (7), title (2),
        // validity text (4).
        super(bindingComponent, root
            ,(ImageView) bindings[6]
            ,(LinearLayout) bindings[3]
            ,(TextView) bindings[7]
            ,(TextView) bindings[2]
            ,(TextView) bindings[4]
            );
        // only type-checked, no field keeps these views
        MaterialCardView packCard = (MaterialCardView) bindings[1];
        ImageView badgeBackground = (ImageView) bindings[5];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding, so lookups on the root view return it.
        setRootTag(root);
        // Sets the flags to 1 and schedules executeBindings.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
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

    //dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
