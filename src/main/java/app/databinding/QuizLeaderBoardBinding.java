/*
 * Wraps a quiz result layout whose root is a ViewFlipper, handing ten of its views to
 * QuizResultBinding and binding no data variables. The constructor maps the view tree into 15
 * slots, casts the chosen slots into the superclass fields, clears the root tag and queues a first
 * pass. executeBindings then just resets the flag, since no view depends on data.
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

public final class QuizLeaderBoardBinding extends QuizResultBinding  {

    /**
     * Each of the fourteen ids gets a fixed slot from 1 to 14, so the constructor can pick views
     * by index; slot 0 is the root ViewFlipper.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.tv_report, 1);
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
    public long mDirtyFlags = -1L;

    public QuizLeaderBoardBinding(DataBindingComponent bindingComponent, View root) {
        // 15 is the root slot plus the fourteen id slots above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private QuizLeaderBoardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatImageView) bindings[2]
            , (ConstraintLayout) bindings[10]
            , (View) bindings[6]
            , (ConstraintLayout) bindings[5]
            , (RecyclerView) bindings[11]
            , (RecyclerView) bindings[7]
            , (View) bindings[12]
            , (AppCompatTextView) bindings[4]
            , (View) bindings[3]
            , (ViewFlipper) bindings[0]
            );
        // Only the root needs its tag cleared; setRootTag then ties this binding to it.
        this.viewFlipper.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this layout uses; it just marks the first pass after
                // construction as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // This layout binds no variables; only the dirty flags are cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
