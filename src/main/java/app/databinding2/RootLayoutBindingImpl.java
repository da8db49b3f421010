/*
 * Concrete data binding for a loading overlay whose only view is its root. The constructor passes
 * the root on as the ConstraintLayout, tags it with this binding and calls invalidateAll.
 * mDirtyFlags then moves between 1 after invalidateAll and 0 after executeBindings, and
 * hasPendingBindings reads it under the same lock.
 */
package app.databinding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Loading overlay binding with no variables; its root is the overlay container.
 */
public final class RootLayoutBindingImpl extends RootLayoutBinding {

    public RootLayoutBindingImpl(@androidx.annotation.NonNull View root, @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
        super(bindingComponent, root, (ConstraintLayout) root);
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
