/*
 * Binds the payment status layout. The public constructor maps the tree into 10 slots, and the
 * private one passes nine of them to the superclass, clears the root's tag, tags the root and
 * requests a first rebind. The dirty-flag word only tracks whether that rebind is pending;
 * executeBindings clears it and evaluates nothing else.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldanix.android.R;
import com.caldanix.android.activities.ui.crosssell.customviews.SimilarCoursesView;

public final class PaymentStatusBindingImpl extends SimilarCoursesBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    /**
     * Size 10 is one past the highest slot, 9 (the loader).
     */
    public PaymentStatusBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, (ViewDataBinding.IncludedLayouts)null, PaymentStatusBindingImpl.sViewsWithIds));
    }

    private PaymentStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] mapBindings) {
        // Arguments follow the superclass order. For example, R.id.similar_courses maps to 8 and
        // is passed as the SimilarCoursesView, and slot 2 becomes the LinearLayoutCompat.
        super(bindingComponent, root, (AppCompatButton)mapBindings[6], (AppCompatImageView)mapBindings[1], (AppCompatImageView)mapBindings[3], (ProgressBar)mapBindings[9], (SimilarCoursesView)mapBindings[8], (LinearLayoutCompat)mapBindings[2], (TextView)mapBindings[7], (AppCompatTextView)mapBindings[5], (AppCompatTextView) mapBindings[4]);
        // Replaced by 1 in invalidateAll.
        this.mDirtyFlags = -1;
        ((NestedScrollView)mapBindings[0]).setTag(null);
        // Tags the root once slot 0, the NestedScrollView root, has had its tag cleared.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        // Only the value 1 is ever set here; hasPendingBindings reads any nonzero value as
        // pending.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default: {
                break;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every id without storing the value.
        return true;
    }

    static {
        // Slot 0, the root scroll view, has no id entry and is mapped through its layout tag.
        SparseIntArray ids = new SparseIntArray();
        sViewsWithIds = ids;
        ids.put(R.id.iv_close_pc, 1);
        sViewsWithIds.put(R.id.statusContent, 2);
        sViewsWithIds.put(R.id.iv_payment_status_pc, 3);
        sViewsWithIds.put(R.id.tv_payment_status_pc, 4);
        sViewsWithIds.put(R.id.tv_payment_desc_pc, 5);
        sViewsWithIds.put(R.id.bt_action_pc, 6);
        sViewsWithIds.put(R.id.tv_caution, 7);
        sViewsWithIds.put(R.id.similar_courses, 8);
        sViewsWithIds.put(R.id.loader, 9);
    }
}
