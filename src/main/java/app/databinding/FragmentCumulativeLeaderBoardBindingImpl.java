/*
 * Binds the cumulative leaderboard layout by mapping its views into the fields of
 * LeaderBoardBaseBinding. There are no variables, no observed fields and no includes, so the
 * binding only tracks one dirty bit. invalidateAll sets that bit, hasPendingBindings reports it,
 * and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

public final class FragmentCumulativeLeaderBoardBindingImpl extends LeaderBoardBaseBinding {

    /**
     * Holds -1 during construction, then 1 after invalidateAll; executeBindings resets it to 0.
     */
    public long mDirtyFlags;
    @NonNull
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps ids to slots 1 to 13. Slot 0 is the root, which mapBindings fills itself and which
        // is cast to ViewFlipper below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.leaderBoard, 1);
        sViewsWithIds.put(ViewIds.tv_report, 2);
        sViewsWithIds.put(ViewIds.tv_description, 3);
        sViewsWithIds.put(ViewIds.shareBtn, 4);
        sViewsWithIds.put(ViewIds.crossBtn, 5);
        sViewsWithIds.put(ViewIds.view, 6);
        sViewsWithIds.put(ViewIds.leaderBoardLayout, 7);
        sViewsWithIds.put(ViewIds.rvLeaderBoard, 8);
        sViewsWithIds.put(ViewIds.titleViewBg, 9);
        sViewsWithIds.put(ViewIds.name, 10);
        sViewsWithIds.put(ViewIds.strikeRate, 11);
        sViewsWithIds.put(ViewIds.submitTime, 12);
        sViewsWithIds.put(ViewIds.userRank, 13);
    }

    public FragmentCumulativeLeaderBoardBindingImpl(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        // 14 is one more than the highest slot above; null means the layout has no includes.
        this(root, bindingComponent, mapBindings(bindingComponent,
                root, 14, null, sViewsWithIds));
    }

    private FragmentCumulativeLeaderBoardBindingImpl(@NonNull View root,
                                @NonNull DataBindingComponent bindingComponent,
                                @NonNull Object[] bindings) {
        // Eight of the 13 id-mapped slots reach the parent; slots 2, 7, 10, 11, 12 and 13 are
        // located but not kept.
        super(bindingComponent, root,
                (AppCompatImageView) bindings[5],
                (ConstraintLayout) bindings[1],
                (RecyclerView) bindings[8],
                (AppCompatImageView) bindings[4],
                (View) bindings[9],
                (AppCompatTextView) bindings[3],
                (View) bindings[6],
                (ViewFlipper) bindings[0]
        );
        this.mDirtyFlags = -1L;
        // Clears the tag mapBindings read on the root flipper.
        this.viewFlipper.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x01;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Only bit 1 can be set, so this is true from invalidateAll until the next
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id without storing it, since the layout declares none.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent registers zero local fields, so no change can arrive here and false avoids a
        // rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
