/*
 * Binds a quiz result screen with a ViewFlipper root in slot 0 and views looked up by id in slots
 * 1 to 14, handing them to QuizResultBinding. It has no variables, observes nothing and evaluates
 * no expressions, so its dirty flag only tracks whether executeBindings has run since the last
 * invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

public final class LeaderBoardBinding extends QuizResultBinding {
    /**
     * Maps view ids to slots 1 to 14 of the 15-slot array; there are no included layouts, so
     * mapBindings gets null for them.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.tv_report, 1);
        sViewsWithIds.put(ViewIds.crossBtn, 2);
        sViewsWithIds.put(ViewIds.view, 3);
        sViewsWithIds.put(ViewIds.tvQuestionTitle, 4);
        sViewsWithIds.put(ViewIds.progressLayout, 5);
        sViewsWithIds.put(ViewIds.optionsViewBg, 6);
        sViewsWithIds.put(ViewIds.rvProgress, 7);
        sViewsWithIds.put(ViewIds.correctTV, 8);
        sViewsWithIds.put(ViewIds.wrongTV, 9);
        sViewsWithIds.put(ViewIds.leaderBoardLayout, 10);
        sViewsWithIds.put(ViewIds.rvLeaderBoard, 11);
        sViewsWithIds.put(ViewIds.titleViewBg, 12);
        sViewsWithIds.put(ViewIds.leaderBoardTitle, 13);
        sViewsWithIds.put(ViewIds.trophyIv, 14);
    }

    public LeaderBoardBinding(View view, DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 15, (IncludedLayouts) null, sViewsWithIds));
    }

    private LeaderBoardBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (AppCompatImageView) bindings[2], (ConstraintLayout) bindings[10], (View) bindings[6], (ConstraintLayout) bindings[5], (RecyclerView) bindings[11], (RecyclerView) bindings[7], (View) bindings[12], (AppCompatTextView) bindings[4], (View) bindings[3], (ViewFlipper) bindings[0]);
        // The flag starts at -1, then invalidateAll sets it to 1, so hasPendingBindings reports
        // true until executeBindings clears it.
        this.mDirtyFlags = -1;
        this.viewFlipper.setTag(null);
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
        // Returns true for every variable id without storing anything.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so no field change asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Only clears the flag under the lock; there is nothing to bind.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
