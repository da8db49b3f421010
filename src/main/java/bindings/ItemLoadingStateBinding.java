/*
 * Gives the paging row a binding object with no views or variables, inflated through
 * DataBindingUtil so the caller chooses whether it joins a parent.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldanix.android.R;

/**
 * Binding of item_loading_state: the paging row, a bare layout with no bound views.
 */
public final class ItemLoadingStateBinding extends ViewDataBinding {

    public ItemLoadingStateBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        root.setTag(null);
    }

    @NonNull
    public static ItemLoadingStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true adds the row to parent at once; RecyclerView rows must pass false
        // and leave the attaching to the list.
        return DataBindingUtil.inflate(inflater, R.layout.item_loading_state, parent, attachToParent);
    }

    @Override
    public void invalidateAll() {
        // Schedules a rebind that has nothing to do, since executeBindings is empty and
        // hasPendingBindings always reports false.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
