/*
 * Concrete binding for a feed section whose root is a FrameLayout: mapBindings collects three
 * slots, the loading view in slot 2 goes to the LoadingBaseBinding constructor, and the root frame
 * is kept as mboundView0. No variables or observed fields exist, so rebinding only sets and clears
 * one dirty flag.
 */
package app.databinding2;

import android.view.View;

import com.caldanix.android.R;

public final class FeedSectionBindingImpl extends LoadingBaseBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout mboundView0;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.feedSectionFr, 1);
        sViewsWithIds.put(R.id.loadingScreen, 2);
    }

    public FeedSectionBindingImpl(@androidx.annotation.NonNull View root, @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private FeedSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This base constructor takes the root first and the binding component last, unlike the
        // other bindings here.
        super(root
            , (com.caldanix.android.core.ui.customview.LoadingDialogView) bindings[2]
            , bindingComponent
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the view's plain tag after mapBindings has read it; setRootTag then stores this
        // binding on the root.
        this.mboundView0.setTag(null);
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
        boolean variableSet = true;
            return variableSet;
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
