/*
 * Concrete binding for activity_chat_support, with no variables. The public constructor maps four
 * slots. The private one builds the nested ListenerRegistry binding from slot 1, takes the WebView
 * and loading view, clears the root tag and schedules a rebind. mDirtyFlags tracks pending work,
 * and executeBindings only clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldanix.android.R;
import com.caldanix.android.core.ui.customview.LoadingDialogView;

public final class SupportBinding extends SupportBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        long j = 0;
        synchronized (this) {
            this.mDirtyFlags = j;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // abl_support takes slot 1, wv_support slot 2 and loadingScreen slot 3. mapBindings is
        // told 4 so that the root counts as slot 0.
        sparseIntArray.put(R.id.abl_support, 1);
        sViewsWithIds.put(R.id.wv_support, 2);
        sViewsWithIds.put(R.id.loadingScreen, 3);
    }

    public SupportBinding(View view, DataBindingComponent root) {
        this(view, root, ViewDataBinding.mapBindings(root, view, 4, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private SupportBinding(View view, DataBindingComponent root, Object[] bindings) {
        // If slot 1 was not found, appbarLayout ends up null rather than ListenerRegistry.bind
        // being called with null.
        super(root, view,
                bindings[1] != null ? ListenerRegistry.bind((View) bindings[1]) : null, (LoadingDialogView) bindings[3], (WebView) bindings[2]);
        this.mDirtyFlags = -1;
        // The root must be a ConstraintLayout. Its tag is cleared before setRootTag records this
        // binding on it.
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
