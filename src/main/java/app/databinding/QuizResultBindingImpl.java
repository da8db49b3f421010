/*
 * Finds the quiz result views in a 15-slot array built by mapBindings and hands them to
 * QuizResultBinding. Slot 0 is the root ViewFlipper and slots 1 to 14 come from view ids. Slots 1,
 * 8, 9, 13 and 14 are found but not passed on. There are no variables, so executeBindings only
 * clears the flag set by invalidateAll.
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

public final class QuizResultBindingImpl extends QuizResultBinding  {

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
    public QuizResultBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Fifteen slots cover the highest id slot, 14, plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private QuizResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 2 goes first as
        // closeBtn, slot 10 second as leaderBoardLayout, and slot 0, the ViewFlipper, goes last.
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
        this.viewFlipper.setTag(null);
        // setRootTag links the root view to this binding after the root's own tag is cleared.
        setRootTag(root);
        // invalidateAll replaces the all-ones initial flags with 0x1 and requests the first pass,
        // which only clears them.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // There are no views to update; clearing the flags makes hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
