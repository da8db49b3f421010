/*
 * Connects a 23-slot view layout to the widget fields of FeedbackFragmentBinding without any data
 * variables. The public constructor has mapBindings collect the views into an array, placing each
 * view by id through sViewsWithIds, and the private constructor casts chosen slots to their widget
 * types for the superclass. The only state is mDirtyFlags, read and written under a lock on this.
 * invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and executeBindings
 * clears it without touching any view.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.resources.ViewIds;

import com.cynerix.ivs.common.views.RatingBar;

public final class FeedbackFormBinding extends FeedbackFragmentBinding {

    /**
     * Maps each layout view id to its slot in the bindings array; ids fill slots 1 to 22, and slot
     * 0 is not in the table and is cast to the root ViewFlipper.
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
     * Starts as -1, with every bit set, so hasPendingBindings is true from the start; the
     * constructor's invalidateAll then narrows it to 1.
     */
    public long mDirtyFlags = -1L;

    public FeedbackFormBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }

    private FeedbackFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the superclass constructor's parameter order; a slot holding a
        // view of another type throws ClassCastException here.
        super(bindingComponent, root, (EditText) bindings[20],
                (TextView) bindings[19],
                (ImageView) bindings[7],
                (RadioButton) bindings[14],
                (RadioButton) bindings[13],
                (RadioGroup) bindings[12],
                (RatingBar) bindings[10],
                (RatingBar) bindings[16],
                (RatingBar) bindings[18],
                (ScrollView) bindings[8],
                (AppCompatButton) bindings[22],
                (ConstraintLayout) bindings[21],
                (AppCompatButton) bindings[3],
                (LinearLayoutCompat) bindings[11],
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[2],
                (View) bindings[4],
                (ViewFlipper) bindings[0]
        );
        // Clears the root's tag once mapping has read it; setRootTag then stores this binding on
        // the root view.
        this.viewFlipper.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // One bit is enough because nothing here is bound selectively; requestRebind schedules
            // executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object object) {
        // Returns true for every id although nothing is stored, so a caller setting any variable
        // sees success.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view takes a value from data, so binding only resets the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0L;
        }
    }
}
