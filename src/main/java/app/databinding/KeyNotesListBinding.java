/*
 * Locates the key-notes layout's views and hands them to the KeyNotesBinding superclass. The
 * layout binds no variables, so the lifecycle methods only manage the dirty flag. Construction
 * maps seven slots, clears the root container's tag, attaches the binding to the root and calls
 * invalidateAll. executeBindings then simply resets the flag to zero.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public final class KeyNotesListBinding extends KeyNotesBinding {

    /**
     * Six views are found by id into slots 1 to 6; slot 0, the root container, is found by its
     * binding tag.
     */
    public static final android.util.SparseIntArray viewIds;
    static {
        viewIds = new android.util.SparseIntArray();
        viewIds.put(app.resources.ViewIds.keyNotesDropdown, 1);
        viewIds.put(app.resources.ViewIds.keyNotesTitleTv, 2);
        viewIds.put(app.resources.ViewIds.img_arrow, 3);
        viewIds.put(app.resources.ViewIds.keyNotesCoordinatorLayout, 4);
        viewIds.put(app.resources.ViewIds.keyNotesSheet, 5);
        viewIds.put(app.resources.ViewIds.keyNotesRv, 6);
    }

    public long dirtyFlags;

    public KeyNotesListBinding(final android.view.View root, final androidx.databinding.DataBindingComponent bindingComponent) {
        // Seven slots cover indexes 0 to 6.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    private KeyNotesListBinding(final View root, final DataBindingComponent bindingComponent, final Object[] bindings) {
        // Arguments follow the superclass constructor's order rather than slot order, so each cast
        // must match the view actually at that slot.
        super(bindingComponent, root, (ImageView) bindings[3], (CoordinatorLayout) bindings[4], (ConstraintLayout) bindings[1],
                (ConstraintLayout) bindings[0], (RecyclerView) bindings[6], (ConstraintLayout) bindings[5], (TextView) bindings[2]);
        dirtyFlags = -1L;
        this.footerContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // With no variables there is nothing to write to views; clearing the flag is what makes
        // hasPendingBindings return false afterwards.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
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
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only value this class assigns after construction.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, @androidx.annotation.Nullable final java.lang.Object variable)  {
        // Reports every id as accepted and stores nothing, since the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final java.lang.Object object, final int fieldId) {
        // No observed fields exist, so this always returns false.
        return false;
    }
}
