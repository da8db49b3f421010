/*
 * Concrete binding for a URL viewer, built on SingleViewBinding. mapBindings fills a 4-slot array,
 * and the WebView in slot 2 is passed to the parent; the toolbar and the progress bar are located
 * but not kept. As in the other bindings without variables, invalidateAll schedules a pass whose
 * only effect is clearing dirtyFlags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.caldanix.android.R;

public final class UrlViewerBinding extends SingleViewBinding {

    public UrlViewerBinding(View view, DataBindingComponent component) {
        // 4 is one past the highest slot in VIEW_INDICES, which is 3.
        this(view, component, mapBindings(component, view, 4, null, VIEW_INDICES));
    }

    private UrlViewerBinding(View view, DataBindingComponent component, Object[] bindings) {
        // Slot 2 must hold a WebView, otherwise the cast throws ClassCastException.
        super(component, view, (WebView) bindings[2], 0);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Runs after the ConstraintLayout root's tag is cleared, so the root ends up tagged with
        // this binding.
        setRootTag(view);
        invalidateAll();
    }
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();
    static {
        VIEW_INDICES.put(R.id.toolbar_url_viewer, 1);
        VIEW_INDICES.put(R.id.wv_url_viewer, 2);
        VIEW_INDICES.put(R.id.pb_url_viewer, 3);
    }

    public long dirtyFlags = -1;
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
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
    public final boolean setVariable(int variableId, Object variable) {
            return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
