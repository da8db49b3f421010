/*
 * Binds an inflated course card whose only kept view is its root FrameLayout. mapBindings fills a
 * 10-slot array, with the root in slot 0 and the nine ids from VIEW_IDS in slots 1 to 9. The
 * private constructor passes only slot 0 to the FrameContainerBinding superclass. The rest is the
 * same dirty-flag cycle: invalidateAll sets the flag to 1 and requests a rebind, and
 * executeBindings clears it.
 */
package app.databinding2;

import app.databinding.BindingTags;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.caldanix.android.R;

public final class CourseCardBindingImpl extends FrameContainerBinding {
    public long dirtyFlags;

    public static final SparseIntArray VIEW_IDS;

    public CourseCardBindingImpl(Object bindingComponent, View root, FrameLayout rootFrame) {
        // Only forwards the views. It leaves dirtyFlags at 0 and does not tag the root; the
        // mapping constructor below does both after chaining here.
        super(bindingComponent, root, rootFrame);
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        // Keys are layout ids and values are slot numbers. For example, course_status lands in
        // slot 9 of the mapped array.
        sparseIntArray.put(R.id.cardView3, 1);
        sparseIntArray.put(R.id.test_title, 2);
        sparseIntArray.put(R.id.start_at, 3);
        sparseIntArray.put(R.id.test_timing, 4);
        sparseIntArray.put(R.id.dashed_line_view, 5);
        sparseIntArray.put(R.id.barrier, 6);
        sparseIntArray.put(R.id.student_image, 7);
        sparseIntArray.put(R.id.know_more_image, 8);
        sparseIntArray.put(R.id.course_status, 9);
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

    /** Builds the binding from an inflated fixed_time_test_carousel (the app mapper's case for it). */
    public CourseCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 slots cover indices 0 to 9: the root plus the nine ids registered in VIEW_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, VIEW_IDS));
    }

    private CourseCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The FrameLayout cast selects the public three-argument constructor rather than this
        // Object[] one. Slots 1 to 9 are not forwarded.
        this(bindingComponent, root, (FrameLayout) bindings[0]);
        // Set here, after the chained constructor returns, because that constructor leaves the
        // flags at 0.
        this.dirtyFlags = -1L;
        BindingTags.clear(bindings);
        // Attaches this binding to the root so it can be retrieved from the view later.
        setRootTag(root);
        // Replaces the -1 with 1 and schedules the first executeBindings.
        invalidateAll();
    }
}
