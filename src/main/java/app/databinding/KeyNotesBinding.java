/*
 * Stores seven view references for a data-bound layout in public final fields, each set once by
 * the constructor. A generated subclass resolves the views and calls that constructor. It declares
 * no variables or binding logic of its own, so the subclass decides what, if anything, is bound.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** The key notes layout's binding: its dropdown header, the sheet and the notes list. */
public abstract class KeyNotesBinding extends ViewDataBinding {
    public final ImageView imgArrow;
    public final CoordinatorLayout keyNotesCoordinatorLayout;
    public final ConstraintLayout keyNotesDropdown;
    public final ConstraintLayout footerContainer;
    public final RecyclerView keyNotesRv;
    public final ConstraintLayout keyNotesSheet;
    public final TextView keyNotesTitleTv;

    /**
     * Passes 0 to ViewDataBinding, so no observable local fields are tracked. keyNotesDropdown,
     * footerContainer and keyNotesSheet share a type, so a subclass that swaps them still
     * compiles.
     */
    protected KeyNotesBinding(Object bindingComponent, View root, ImageView imgArrow,
            CoordinatorLayout keyNotesCoordinatorLayout, ConstraintLayout keyNotesDropdown,
            ConstraintLayout footerContainer, RecyclerView keyNotesRv, ConstraintLayout keyNotesSheet,
            TextView keyNotesTitleTv) {
        super(bindingComponent, root, 0);
        this.imgArrow = imgArrow;
        this.keyNotesCoordinatorLayout = keyNotesCoordinatorLayout;
        this.keyNotesDropdown = keyNotesDropdown;
        this.footerContainer = footerContainer;
        this.keyNotesRv = keyNotesRv;
        this.keyNotesSheet = keyNotesSheet;
        this.keyNotesTitleTv = keyNotesTitleTv;
    }
}
