/*
 * Data binding for a feedback rating row that has no variables. The public constructor maps three
 * slots (root, title, rating bar). The private one passes slots 1 and 2 to RatingBinding, then
 * marks itself dirty and requests a rebind. executeBindings only resets mDirtyFlags, so rebinding
 * leaves the views unchanged.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldanix.android.R;
import com.caldanix.android.testseries.widgets.RatingBar;

public final class FeedbackRatingBinding extends RatingBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        long j = 0;
        synchronized (this) {
            this.mDirtyFlags = j;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // feed_question_title goes to slot 1 and feedbackRatingBar to slot 2, matching the casts
        // in the private constructor.
        sparseIntArray.put(R.id.feed_question_title, 1);
        sViewsWithIds.put(R.id.feedbackRatingBar, 2);
    }

    public FeedbackRatingBinding(View view, DataBindingComponent root) {
        this(view, root, ViewDataBinding.mapBindings(root, view, 3, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private FeedbackRatingBinding(View view, DataBindingComponent root, Object[] bindings) {
        // Slot 1 must be a TextView and slot 2 the imported RatingBar type rather than the
        // platform one. A wrong type throws ClassCastException.
        super(root, view, (TextView) bindings[1], (RatingBar) bindings[2]);
        this.mDirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        // The root tag is cleared after mapping and then replaced by this binding through
        // setRootTag.
        constraintLayout.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
