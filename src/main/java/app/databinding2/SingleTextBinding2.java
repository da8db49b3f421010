/*
 * Binding over a layout with a single TextView and no data expressions. The constructor forwards
 * the view to SingleTextBinding, and the flag methods only track whether a pass is pending.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

public final class SingleTextBinding2 extends SingleTextBinding {
    /**
     * Starts at 0, and the constructor doesn't call invalidateAll, so hasPendingBindings reports
     * false until invalidateAll is called.
     */
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        // Accepts any id and ignores the value, since there is nothing to bind.
        return true;
    }

    public SingleTextBinding2(Object bindingComponent, View view, TextView textView) {
        super(bindingComponent, view, textView);
    }
}
