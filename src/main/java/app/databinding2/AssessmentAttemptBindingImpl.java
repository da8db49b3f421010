/*
 * Builds the assessment row binding from an inflated root. mapBindings walks the view tree and
 * drops each view into a 16-slot array, using the id-to-slot table from the static block. The
 * private constructor then casts those slots into the base class's fields. All binding state is
 * one dirtyFlags word: invalidateAll sets it nonzero and executeBindings clears it, since there
 * are no expressions to evaluate.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldanix.android.R;

public final class AssessmentAttemptBindingImpl extends AssessmentAttemptBindingBase {
    /**
     * Only zero versus nonzero is ever tested. Nonzero means a rebind is pending.
     */
    public long dirtyFlags;
    public final FrameLayout rootLayout;

    public static final SparseIntArray VIEW_IDS;

    public AssessmentAttemptBindingImpl(View root, DataBindingComponent bindingComponent) {
        // 16 is one past the highest slot in VIEW_IDS (15), so every index from 0, the tagged
        // root, to 15 is in range.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, VIEW_IDS));
    }

    private AssessmentAttemptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Slots map to base parameters as follows: 12 ans_arrow_left, 5 answer_writing_dec_title,
        // 13, 14, 2 and 15 the re-attempt views, 11 is submissionStatus, 10 is
        // submissionStatusCon, 4 is assessmentTitle, 7, 8 and 9 are the first attempt marks,
        // obtained and total, and 3 is reAttemptedStatus.
        super(bindingComponent, root, (ImageView) views[12], (TextView) views[5], (LinearLayout) views[13], (TextView) views[14], (LinearLayoutCompat) views[2], (TextView) views[15], (TextView) views[11], (LinearLayout) views[10], (TextView) views[4], (TextView) views[7], (TextView) views[8], (TextView) views[9], (TextView) views[3]);
        // Slots 6 and 1 are cast but not handed to the base class. A wrong view type throws
        // ClassCastException here, while a missing view is just null.
        LinearLayout first_attempt_con = (LinearLayout) views[6];
        CardView relativeLayout = (CardView) views[1];
        // Set to all ones first. invalidateAll below then overwrites it with 1, so a rebind is
        // pending right after construction.
        this.dirtyFlags = -1L;
        FrameLayout frameLayout = (FrameLayout) views[0];
        this.rootLayout = frameLayout;
        // Clears the plain tag that marked the root FrameLayout as slot 0. The binding itself is
        // attached to the root by setRootTag next.
        frameLayout.setTag(null);
        // Attaches this binding to the root so DataBindingUtil.getBinding(root) returns it.
        setRootTag(root);
        // The last step marks the binding dirty and requests a rebind, which later runs
        // executeBindings and clears the flags.
        invalidateAll();
    }

    static {
        // Maps each layout id to its slot in the mapBindings array. For example,
        // tv_assessment_title goes to slot 4, which the constructor passes on as assessmentTitle.
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.relativeLayout, 1);
        sparseIntArray.put(R.id.re_attempt_status_con, 2);
        sparseIntArray.put(R.id.tv_re_attampted_status, 3);
        sparseIntArray.put(R.id.tv_assessment_title, 4);
        sparseIntArray.put(R.id.answer_writing_dec_title, 5);
        sparseIntArray.put(R.id.first_attempt_con, 6);
        sparseIntArray.put(R.id.tv_first_attempt_marks, 7);
        sparseIntArray.put(R.id.tv_first_attempt_obtain_marks, 8);
        sparseIntArray.put(R.id.tv_first_attempt_total_marks, 9);
        sparseIntArray.put(R.id.submission_status_con, 10);
        sparseIntArray.put(R.id.submission_status, 11);
        sparseIntArray.put(R.id.ans_arrow_left, 12);
        sparseIntArray.put(R.id.re_attempt_marks_con, 13);
        sparseIntArray.put(R.id.re_attempt_obtain_marks, 14);
        sparseIntArray.put(R.id.re_attempt_total_marks, 15);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        // The lock guards the 64-bit flag, whose plain reads and writes are not atomic in Java,
        // against invalidateAll called from another thread.
        synchronized (this) {
            // Clearing the flag is the whole rebind: there are no variables or expressions, so no
            // view is touched.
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
            // Any nonzero value works here, because hasPendingBindings only compares the flag with
            // 0.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No observable local fields exist (the base passes 0), so a field change never marks this
        // binding dirty.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id without storing anything, so setting a variable neither fails
        // nor triggers a rebind.
        return true;
    }
}
