/*
 * Looks up eight views by id on the given root, passes them to the InfoCardBinding superclass,
 * then tags the root and schedules a first pass. Its only state is a dirty flag guarded by the
 * instance lock, set by invalidateAll and cleared by executeBindings. No data reaches the views.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Payment selection sheet with no variables: its close icon, plan details and price footer.
 */
public final class InfoCardBindingImpl extends InfoCardBinding {

    public InfoCardBindingImpl(@androidx.annotation.NonNull View root, @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // findViewById returns null for an id missing from the layout, and that null is passed to
        // the superclass unchecked.
        super(bindingComponent, root,
                (ImageView) root.findViewById(com.caldanix.android.R.id.icon), (RelativeLayout) root.findViewById(com.caldanix.android.R.id.container),
                (TextView) root.findViewById(com.caldanix.android.R.id.title_text), (TextView) root.findViewById(com.caldanix.android.R.id.subtitle_text),
                (TextView) root.findViewById(com.caldanix.android.R.id.detail_text), (TextView) root.findViewById(com.caldanix.android.R.id.action_text),
                (TextView) root.findViewById(com.caldanix.android.R.id.footer_text), root.findViewById(com.caldanix.android.R.id.divider));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 replaces the initial all-ones value; executeBindings sets it back to 0, so
                // hasPendingBindings is true only between an invalidate and the next pass.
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
        // Reports success for every id while storing nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound from data, so clearing the flag completes the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
