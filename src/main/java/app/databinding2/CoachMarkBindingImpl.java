/*
 * Binds library_coachmark. The constructor that takes a root maps the view tree into an eight-slot
 * array, hands four of those views to ButtonContainerBinding, then marks the binding dirty and
 * asks for a rebind. No variables or observed fields exist, so executeBindings only clears the
 * dirty flags.
 */
package app.databinding2;

import app.databinding.BindingTags;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.caldanix.android.R;

public final class CoachMarkBindingImpl extends ButtonContainerBinding {

    /**
     * Slot numbers for views found by id; slot 0 is not listed, and the code reads it as the
     * FrameLayout root.
     */
    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.rlCoachMark, 1);
        sViewIds.put(R.id.tvContent, 2);
        sViewIds.put(R.id.btnStartDownloads, 3);
        sViewIds.put(R.id.bgCoachMark, 4);
        sViewIds.put(R.id.coachMark2, 5);
        sViewIds.put(R.id.notification_image2, 6);
        sViewIds.put(R.id.ivData, 7);
    }

    public CoachMarkBindingImpl(Object bindingComponent, View root, View view, Button button, FrameLayout frameLayout, RelativeLayout relativeLayout) {
        super(bindingComponent, root, view, button, frameLayout, relativeLayout);
    }

    /**
     * There is nothing to write to the views, so a rebind only resets the flags, which makes
     * hasPendingBindings return false.
     */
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
        // Returns true for any id without keeping the value.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    //dirty flag
    public long mDirtyFlags;

    /** Builds the binding from an inflated library_coachmark (the app mapper's case for it). */
    public CoachMarkBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 is the array size, for slots 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewIds));
    }

    private CoachMarkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slots 4, 3, 0 and 1; slots 2, 5, 6 and 7 are looked up, but no field keeps them.
        this(bindingComponent, root, (View) bindings[4], (Button) bindings[3], (FrameLayout) bindings[0], (RelativeLayout) bindings[1]);
        // -1 sets every flag bit; invalidateAll below then sets the flags to 1 and schedules the
        // rebind.
        this.mDirtyFlags = -1L;
        BindingTags.clear(bindings);
        setRootTag(root);
        invalidateAll();
    }
}
