/*
 * Holds the views of the pinned-messages layout and binds no data to them. The mapping constructor
 * looks up eight views, passes them to ContentBinding through the public constructor and calls
 * invalidateAll; executeBindings only clears the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

public final class PinChatBinding extends ContentBinding {

    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        viewIndexMap.put(ViewIds.pinChatDropdown, 1);
        viewIndexMap.put(ViewIds.pinChatTitleTv, 2);
        viewIndexMap.put(ViewIds.pinnedMsgCounterTV, 3);
        viewIndexMap.put(ViewIds.img_arrow, 4);
        viewIndexMap.put(ViewIds.pinChatsCoordinatorLayout, 5);
        viewIndexMap.put(ViewIds.pinMessagesSheet, 6);
        viewIndexMap.put(ViewIds.pinMessagesRv, 7);
    }
    /**
     * Starts at 0 from the field default; the mapping constructor sets -1 and invalidateAll then
     * narrows it to 0x1.
     */
    public long dirtyFlags;

    /**
     * Built through this constructor alone, the binding keeps dirtyFlags at 0 and requests no
     * rebind.
     */
    public PinChatBinding(Object bc, View root, ImageView pinChatDropdown, ConstraintLayout pinMessagesSheet, TextView pinChatTitleTv, CoordinatorLayout pinChatsCoordinatorLayout, ConstraintLayout layoutCTA,
                          RecyclerView pinMessagesRV, ConstraintLayout cl, TextView footerText) {
        super(bc, root, pinChatDropdown, pinMessagesSheet, pinChatTitleTv, pinChatsCoordinatorLayout, layoutCTA, pinMessagesRV, cl, footerText);
    }


    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as accepted although nothing is stored.
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // A single bit is enough, as the layout has no variables to track.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound in this layout; only the pending flags are cleared.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public PinChatBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: slot 0 plus slots 1 to 7 named in viewIndexMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewIndexMap));
    }

    private PinChatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type its parameter needs; slot 4, mapped from img_arrow, fills
        // the ImageView parameter and slot 0 fills layoutCTA.
        this(bindingComponent, root, (ImageView) bindings[4], (ConstraintLayout) bindings[1], (TextView) bindings[2], (CoordinatorLayout) bindings[5], (ConstraintLayout) bindings[0], (RecyclerView) bindings[7], (ConstraintLayout) bindings[6], (TextView) bindings[3]);
        this.dirtyFlags = -1L;
        BindingTags.clear(bindings);
        setRootTag(root);
        // invalidateAll runs last so the -1 set above becomes 0x1 and a first pass is scheduled.
        invalidateAll();
    }
}
