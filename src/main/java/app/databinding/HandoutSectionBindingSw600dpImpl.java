/*
 * Binds a section layout that holds a title, a group divider and a RecyclerView list, with no data
 * variables to bind. The constructor maps the views, clears the root tag and calls invalidateAll,
 * which sets a single dirty bit and requests a rebind. executeBindings only clears that bit, so
 * hasPendingBindings is true just between an invalidation and the next bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

public final class HandoutSectionBindingSw600dpImpl extends RecyclerHostBinding {

    public static final SparseIntArray viewIdIndexMap;

    public long dirtyFlags = -1L;

    static {
        // These ids are found without binding tags. Slot 1 holds the title, slot 2 the
        // group_divider and slot 3 the handoutsListRV, while slot 0 is the root; only slots 2 and
        // 3 go to the superclass constructor.
        viewIdIndexMap = new SparseIntArray();
        viewIdIndexMap.put(ViewIds.title, 1);
        viewIdIndexMap.put(ViewIds.group_divider, 2);
        viewIdIndexMap.put(ViewIds.handoutsListRV, 3);
    }

    public HandoutSectionBindingSw600dpImpl(View mainView, DataBindingComponent bindingComponent) {
        this(mainView, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, mainView, 4, null, viewIdIndexMap));
    }

    private HandoutSectionBindingSw600dpImpl(View mainView, DataBindingComponent bindingComponent, Object[] mapBindings) {
        super(bindingComponent, mainView, (View) mapBindings[2], (RecyclerView) mapBindings[3]);
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        setRootTag(mainView);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, Object object, int n2) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Every variable id is reported as handled, and the value is not stored.
        return true;
    }
}
