/*
 * Binds a hand-raise list layout using the same id-to-slot table, constructor argument order and
 * flag handling as HandRaiseListBinding. Ten views are resolved once into slots 1–10, and eight of
 * them go to the superclass. There are no variables or observable fields, so executeBindings only
 * clears the dirtyFlags that invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ViewIds;

public final class HandRaiseListLandscapeBinding extends QuestionListBinding {

    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    /**
     * A value of -1 sets every bit, so the binding counts as pending until the first
     * executeBindings; the constructor then sets it to 0x1 through invalidateAll.
     */
    public long dirtyFlags = -1;

    static {
        viewIdToIndex.put(ViewIds.viewFlipper, 1);
        viewIdToIndex.put(ViewIds.ivHandRaise, 2);
        viewIdToIndex.put(ViewIds.tvTitle, 3);
        viewIdToIndex.put(ViewIds.tvDesc, 4);
        viewIdToIndex.put(ViewIds.hand_raise_list, 5);
        viewIdToIndex.put(ViewIds.handRaiseBar, 6);
        viewIdToIndex.put(ViewIds.titlePaidUserMessage, 7);
        viewIdToIndex.put(ViewIds.bottomView, 8);
        viewIdToIndex.put(ViewIds.handRaiseButton, 9);
        viewIdToIndex.put(ViewIds.progressBar, 10);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public HandRaiseListLandscapeBinding(View root, DataBindingComponent ctx) {
        // Array length 11 equals the highest slot (10) plus one; slot 0 is the root
        // ConstraintLayout read in the constructor below.
        this(ctx, root, ViewDataBinding.mapBindings(ctx, root, 11, null, viewIdToIndex));
    }

    private HandRaiseListLandscapeBinding(DataBindingComponent ctx, View root,
                                             Object[] bindings) {
        super(ctx, root,
                (View) bindings[8],
                (androidx.appcompat.widget.AppCompatButton) bindings[9],
                (androidx.recyclerview.widget.RecyclerView) bindings[5],
                (ProgressBar) bindings[10],
                (androidx.appcompat.widget.AppCompatTextView) bindings[7],
                (androidx.appcompat.widget.AppCompatTextView) bindings[4],
                (androidx.appcompat.widget.AppCompatTextView) bindings[3],
                (ViewFlipper) bindings[1]);

        ConstraintLayout root2 = (ConstraintLayout) bindings[0];
        // Clears the tag the layout gave the root view once mapBindings has used it, and
        // setRootTag then attaches this binding to the root.
        root2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and value and returns true without reading the value.
        return true;
    }
}
