/*
 * Binds a live-class schedule list item. The short public constructor maps the inflated tree into
 * 11 slots, keeps seven of them as superclass fields and marks the binding dirty. The seven-view
 * constructor only forwards references. The dirty-flag word just records a pending rebind, and
 * executeBindings clears it.
 */
package app.databinding2;

import app.databinding.BindingTags;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.caldanix.android.R;

public final class ListItemLiveClassesScheduleBindingImpl extends ListItemLiveClassesScheduleBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    /**
     * Forwards the views without tagging the root or setting dirty flags, so a binding made
     * directly here starts with no pending bindings.
     */
    public ListItemLiveClassesScheduleBindingImpl(Object bindingComponent, View root, CardView cardLiveClass, View divider, TextView textClassTitle, TextView textTeacher, TextView textDate, TextView textTime, TextView textStatus) {
        super(bindingComponent, root, cardLiveClass, divider, textClassTitle, textTeacher, textDate, textTime, textStatus);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default: {
                break;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    static {
        SparseIntArray ids = new SparseIntArray();
        sViewsWithIds = ids;
        // Slot 0 is the root card and is found without an id; the highest slot, 10, sets the array
        // size of 11 used below.
        ids.put(R.id.btn_join_live_class, 1);
        sViewsWithIds.put(R.id.constraintLayout, 2);
        sViewsWithIds.put(R.id.txt_live_classes_title, 3);
        sViewsWithIds.put(R.id.txt_live_classes_teacher, 4);
        sViewsWithIds.put(R.id.tet_live_date_con, 5);
        sViewsWithIds.put(R.id.txt_live_classes_date, 6);
        sViewsWithIds.put(R.id.txt_live_classes_time, 7);
        sViewsWithIds.put(R.id.img_live_classes_icon, 8);
        sViewsWithIds.put(R.id.txt_coming_live_class_status, 9);
        sViewsWithIds.put(R.id.live_classes_devider, 10);
    }

    /** Builds the binding from an inflated list_item_live_classes_schedule (the app mapper's case for it). */
    public ListItemLiveClassesScheduleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an 11-slot array; no included layouts are passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private ListItemLiveClassesScheduleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 2, 5 and 8 are mapped but not kept. For example, R.id.txt_live_classes_date
        // maps to 6, which becomes textDate, and slot 10, the devider view, becomes divider.
        this(bindingComponent, root, (CardView) bindings[0], (View) bindings[10], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[9]);
        // Overwritten with 1 by invalidateAll three lines below.
        this.mDirtyFlags = -1L;
        BindingTags.clear(bindings);
        setRootTag(root);
        // Requests the first rebind once the root tag is in place.
        invalidateAll();
    }
}
