/*
 * Builds the binding for an inflated fragment_live_classes. mapBindings fills a sixteen-slot
 * array; ten entries go to AbstractRenleRelBinding, including a nested NoInternetBinding made from
 * the view at slot 2, and two cards and two texts are only cast. The root FrameLayout and the
 * ConstraintLayout at slot 1 have their tags cleared. Then the binding is registered on the root
 * and a rebind is requested, which only resets mDirtyFlags.
 */
package app.databinding2;

import android.widget.ImageView;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanix.android.R;
import com.caldanix.android.core.ui.customview.LoadingDialogView;

public final class RenleRelBindingImpl extends AbstractRenleRelBinding  {

    /**
     * Slots 2 to 15 are found by id; slots 0 and 1 are not listed here, and the code reads them as
     * the root FrameLayout and an inner ConstraintLayout.
     */
    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.live_classes_no_internet_screen, 2);
        sViewIds.put(R.id.group_live_classes, 3);
        sViewIds.put(R.id.tet_today_live_classes, 4);
        sViewIds.put(R.id.card_live_classes, 5);
        sViewIds.put(R.id.txt_no_live_classes_todat, 6);
        sViewIds.put(R.id.rv_live_classes, 7);
        sViewIds.put(R.id.previous_data_con, 8);
        sViewIds.put(R.id.tet_previous_classes, 9);
        sViewIds.put(R.id.txt_pc_view_all, 10);
        sViewIds.put(R.id.card_previous_classes, 11);
        sViewIds.put(R.id.rv_previous_classes, 12);
        sViewIds.put(R.id.loadingScreen, 13);
        sViewIds.put(R.id.video_class_thumbnail_image, 14);
        sViewIds.put(R.id.topic_video_name, 15);
    }

    public RenleRelBindingImpl(View root, DataBindingComponent bindingComponent) {
        // 16 covers slots 0 through 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewIds));
    }
    private RenleRelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            ,(Group) bindings[3]
            ,bindings[2] != null ? NoInternetBinding.bind((View) bindings[2]) : null
            ,(LoadingDialogView) bindings[13]
            ,(ConstraintLayout) bindings[8]
            ,(RecyclerView) bindings[7]
            ,(RecyclerView) bindings[12]
            ,(TextView) bindings[6]
            ,(TextView) bindings[10]
            ,(ImageView) bindings[14]
            ,(TextView) bindings[15]
            );
        // only type-checked, no field keeps these views
        CardView cardRenleRel = (CardView) bindings[5];
        CardView cardPreviousClasses = (CardView) bindings[11];
        TextView tetPreviousClasses = (TextView) bindings[9];
        TextView tetTodayRenleRel = (TextView) bindings[4];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag that mapBindings read on the root, before setRootTag stores this binding
        // on it.
        this.mboundView0.setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        setRootTag(root);
        // invalidateAll sets the flags to 1 and schedules executeBindings, which has nothing to
        // bind and resets them to 0.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any id and keeps nothing.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    //dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * The root FrameLayout from slot 0, kept after its tag is cleared.
     */
    public final FrameLayout mboundView0;
}
