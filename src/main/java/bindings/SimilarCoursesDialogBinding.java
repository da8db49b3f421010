/*
 * Holds the similar-courses sheet's two views, found by id from the root at construction; with no
 * variables, every binding hook reports nothing pending and does nothing.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanix.android.R;

/**
 * Binding of similar_courses_dialog: the similar-courses sheet's close icon and course list.
 */
public final class SimilarCoursesDialogBinding extends ViewDataBinding {

    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final RecyclerView itemsList;

    public SimilarCoursesDialogBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        // The layout must contain close_icon and items_list, since findViewById returns null for
        // an id it cannot find.
        this.closeIcon = root.findViewById(R.id.close_icon);
        this.itemsList = root.findViewById(R.id.items_list);
        root.setTag(null);
    }

    @NonNull
    public static SimilarCoursesDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and not attached, so the caller sets the root view as the sheet's content
        // itself.
        return DataBindingUtil.inflate(inflater, R.layout.similar_courses_dialog, null, false);
    }

    @Override
    public void invalidateAll() {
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
