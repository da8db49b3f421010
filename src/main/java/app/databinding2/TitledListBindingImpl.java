/*
 * Concrete data binding whose constructor finds the list, title and subtitle under the root and
 * hands them to the parent constructor in that order. It then tags the root and calls
 * invalidateAll. mDirtyFlags goes to 1 on invalidateAll and back to 0 in executeBindings, and
 * hasPendingBindings reads it under the same lock.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Similar-courses block with no variables: a title, a "see all" subtitle and the course list.
 */
public final class TitledListBindingImpl extends TitledListBinding {

    public TitledListBindingImpl(@androidx.annotation.NonNull View root, @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // findViewById results go through unchecked. A missing id yields a null view, and a view
        // of another type throws ClassCastException at the cast.
        super(bindingComponent, root,
                (RecyclerView) root.findViewById(com.caldanix.android.R.id.item_list), (TextView) root.findViewById(com.caldanix.android.R.id.title_text),
                (TextView) root.findViewById(com.caldanix.android.R.id.subtitle_text));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
