/*
 * Binds an inflated quiz card. mapBindings fills 15 slots from the tagged root and the 14 ids in
 * VIEW_IDS. The private constructor forwards only the root CardView (slot 0) and quiz_item_view
 * (slot 6) to CardDividerBinding. The rest is the shared dirty-flag cycle: -1 at construction, 1
 * after invalidateAll, and 0 after executeBindings, which does nothing else.
 */
package app.databinding2;

import app.databinding.BindingTags;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.caldanix.android.R;

public final class TestCardBindingImpl extends CardDividerBinding {
    public long dirtyFlags;

    public static final SparseIntArray VIEW_IDS;

    public TestCardBindingImpl(Object bindingComponent, View root, CardView cardView, View videoView) {
        // Only forwards the two views. dirtyFlags stays 0 and the root untagged until the mapping
        // constructor finishes.
        super(bindingComponent, root, cardView, videoView);
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        // Values are positions in the mapBindings array. quiz_item_view at 6 is the one later
        // passed on as videoView.
        sparseIntArray.put(R.id.con_custom_quiz, 1);
        sparseIntArray.put(R.id.tv_test_name, 2);
        sparseIntArray.put(R.id.text_info_con, 3);
        sparseIntArray.put(R.id.tv_test_ques_count, 4);
        sparseIntArray.put(R.id.tv_test_duration, 5);
        sparseIntArray.put(R.id.quiz_item_view, 6);
        sparseIntArray.put(R.id.tv_quiz_date_time, 7);
        sparseIntArray.put(R.id.con_test_progress, 8);
        sparseIntArray.put(R.id.tv_test_locked, 9);
        sparseIntArray.put(R.id.tv_test_result, 10);
        sparseIntArray.put(R.id.tv_test_resume, 11);
        sparseIntArray.put(R.id.tv_test_free, 12);
        sparseIntArray.put(R.id.tv_test_start, 13);
        sparseIntArray.put(R.id.tv_test_coming_soon, 14);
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

    /** Builds the binding from an inflated custom_quiz_item (the app mapper's case for it). */
    public TestCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 slots: 0 for the root and 1 to 14 for the ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, VIEW_IDS));
    }

    private TestCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casting slot 0 to CardView selects the public four-argument constructor. Slot 6 is
        // passed as a plain View, so any view type is accepted there.
        this(bindingComponent, root, (CardView) bindings[0], (View) bindings[6]);
        // Set after the chained constructor, which leaves it at 0. invalidateAll then replaces it
        // with 1.
        this.dirtyFlags = -1L;
        BindingTags.clear(bindings);
        // Attaches this binding to the root so it can be retrieved from the view.
        setRootTag(root);
        // Leaves a rebind pending until executeBindings clears the flags.
        invalidateAll();
    }
}
