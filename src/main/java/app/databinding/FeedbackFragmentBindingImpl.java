/*
 * Concrete binding for the feedback layout. It finds the root in slot 0 and 22 more views by id
 * through the static map, then passes them to FeedbackFragmentBinding. The layout binds no
 * expressions, so the dirty flag is the only state. Construction and invalidateAll set that flag,
 * and executeBindings only clears it, which means no view is ever written here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.resources.ViewIds;

import com.cynerix.ivs.common.views.RatingBar;

public final class FeedbackFragmentBindingImpl extends FeedbackFragmentBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; slots run from 1 to 22
     * without gaps, and slot 0 holds the root.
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

    // flag 0 (0x1L): full rebind
    public long mDirtyFlags = -1L;

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    public FeedbackFragmentBindingImpl(View root, DataBindingComponent bindingComponent) {
        // The array size, 23, must exceed the highest slot, 22, because mapBindings stores each
        // view at its mapped index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }
    private FeedbackFragmentBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Each cast must match the view type in the inflated layout, otherwise construction throws
        // ClassCastException.
        super(bindingComponent, root
            , (EditText) bindings[20]
            , (TextView) bindings[19]
            , (ImageView) bindings[7]
            , (RadioButton) bindings[14]
            , (RadioButton) bindings[13]
            , (RadioGroup) bindings[12]
            , (RatingBar) bindings[10]
            , (RatingBar) bindings[16]
            , (RatingBar) bindings[18]
            , (ScrollView) bindings[8]
            , (AppCompatButton) bindings[22]
            , (ConstraintLayout) bindings[21]
            , (AppCompatButton) bindings[3]
            , (LinearLayoutCompat) bindings[11]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[2]
            , (View) bindings[4]
            , (ViewFlipper) bindings[0]
            );
        // Only the root's tag is cleared here, since every other view is found through the id map.
        this.viewFlipper.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // With no variables there is only the single full-rebind bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // This returns true only from construction or invalidateAll until the next
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never requests a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a pass only zeroes the flag, after which hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
            return;
        }
    }
}
