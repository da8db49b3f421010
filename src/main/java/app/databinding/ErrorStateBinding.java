/*
 * Binds a layout whose root is a ConstraintLayout and which has three views located by id, passing
 * only the root to the superclass. It keeps no model state, so executeBindings only clears the
 * flags that invalidateAll sets. Construction maps the view tree once, clears the root's tag,
 * attaches this binding to the root and schedules the first rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.chat.stream.PlayerViewModel;

public final class ErrorStateBinding extends VideoOffLayoutBinding {

    /**
     * Maps view ids to slots 1–3 of the array that mapBindings builds; slot 0 holds the root
     * layout.
     */
    public static final SparseIntArray viewIdToIndex;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(
                app.resources.ViewIds.errorIv,
                1
        );
        viewIdToIndex.put(
                app.resources.ViewIds.title,
                2
        );viewIdToIndex.put(
                app.resources.ViewIds.description,
                3
        );
    }

    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true until executeBindings
     * clears it; any nonzero value means work is pending.
     */
    public long dirtyFlags = -1;

    public ErrorStateBinding(View view, DataBindingComponent component) {
        // The array length of 4 is the highest slot in viewIdToIndex (3) plus one.
        this(
                component,
                view,

                androidx.databinding.ViewDataBinding.mapBindings(
                        component,
                        view,
                        4,
                        null,
                        viewIdToIndex
                )
        );
    }

    private ErrorStateBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(
                component,
                view,

                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );

        this.rootLayout.setTag(null);

        setRootTag(view);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {

            case 4: {
                // The cast only checks the type, so a value that is not a PlayerViewModel throws
                // ClassCastException before true is returned.
                PlayerViewModel viewModel = (PlayerViewModel) variable;
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public void setViewModel(PlayerViewModel viewModel) {
    }
}
