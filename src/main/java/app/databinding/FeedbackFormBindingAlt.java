/*
 * Binds a 23-slot feedback layout onto FeedbackFragmentBinding's widget fields, with no data
 * variables and no observed values. mapBindings gathers the views into an array indexed through
 * sViewsWithIds, and the private constructor casts fixed slots, with slot 0 as the root
 * ViewFlipper, into the superclass constructor. mDirtyFlags, guarded by synchronizing on this, is
 * the only state: invalidateAll sets it and requests a rebind, hasPendingBindings tests it, and
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.resources.ViewIds;

public final class FeedbackFormBindingAlt extends FeedbackFragmentBinding {

    /**
     * View id to slot index table; ids take slots 1 through 22, and slot 0 holds the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.tv_improve, 1);
        sViewsWithIds.put(ViewIds.tv_skip, 2);
        sViewsWithIds.put(ViewIds.submitBtnTopBar, 3);
        sViewsWithIds.put(ViewIds.view, 4);
        sViewsWithIds.put(ViewIds.tv_class_detail, 5);
        sViewsWithIds.put(ViewIds.tv_rate, 6);
        sViewsWithIds.put(ViewIds.iv_rate, 7);
        sViewsWithIds.put(ViewIds.scrollView, 8);
        sViewsWithIds.put(ViewIds.tv_teacher, 9);
        sViewsWithIds.put(ViewIds.rb_rate, 10);
        sViewsWithIds.put(ViewIds.teacherFeedbackLayout, 11);
        sViewsWithIds.put(ViewIds.radioGroup, 12);
        sViewsWithIds.put(ViewIds.radioBtnYes, 13);
        sViewsWithIds.put(ViewIds.radioBtnNo, 14);
        sViewsWithIds.put(ViewIds.tv_content, 15);
        sViewsWithIds.put(ViewIds.rb_rate_content, 16);
        sViewsWithIds.put(ViewIds.tv_interface, 17);
        sViewsWithIds.put(ViewIds.rb_rate_interface, 18);
        sViewsWithIds.put(ViewIds.feedbackTitle, 19);
        sViewsWithIds.put(ViewIds.feedbackET, 20);
        sViewsWithIds.put(ViewIds.submitBtnLayout, 21);
        sViewsWithIds.put(ViewIds.submitBtn, 22);
    }

    /**
     * All bits are set at construction, so the binding reads as pending until the first
     * executeBindings; invalidateAll replaces the value with 1.
     */
    public long mDirtyFlags = -1L;

    public FeedbackFormBindingAlt(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 23 is the size of the array mapBindings fills; no included layouts exist, hence the
        // null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }

    private FeedbackFormBindingAlt(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order; a view of another type in a slot throws
        // ClassCastException at its cast.
        super(bindingComponent, root, (android.widget.EditText) bindings[20]
                , (android.widget.TextView) bindings[19]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.RadioButton) bindings[14]
                , (android.widget.RadioButton) bindings[13]
                , (android.widget.RadioGroup) bindings[12]
                , (com.cynerix.ivs.common.views.RatingBar) bindings[10]
                , (com.cynerix.ivs.common.views.RatingBar) bindings[16]
                , (com.cynerix.ivs.common.views.RatingBar) bindings[18]
                , (android.widget.ScrollView) bindings[8]
                , (androidx.appcompat.widget.AppCompatButton) bindings[22]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
                , (androidx.appcompat.widget.AppCompatButton) bindings[3]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (android.view.View) bindings[4]
                , (android.widget.ViewFlipper) bindings[0]
        );
        // The root's tag is cleared after mapping, and setRootTag records this binding on the
        // root.
        this.viewFlipper.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // requestRebind below schedules executeBindings to consume this flag.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending while any bit is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object object) {
        // Every variable id is reported as handled, though none is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always declines.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to write to views; clearing the flags marks the binding as up to
            // date.
            mDirtyFlags = 0L;
        }
    }
}
