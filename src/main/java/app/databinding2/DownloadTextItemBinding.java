/*
 * Binds content_text_item. The root constructor maps the item's views into an eight-slot array and
 * passes six of them to CardItemBinding, then marks the binding dirty and requests a rebind. It
 * binds no variables and observes no fields, so a rebind just resets mDirtyFlags and
 * hasPendingBindings turns false again.
 */
package app.databinding2;

import app.databinding.BindingTags;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.caldanix.android.R;

public final class DownloadTextItemBinding extends CardItemBinding {

    /**
     * Maps each listed view id to its slot in the bindings array; slot 0 is taken by the root
     * ConstraintLayout.
     */
    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.ll_selected_vdo, 1);
        sViewIds.put(R.id.img_text, 2);
        sViewIds.put(R.id.inner_txt_title, 3);
        sViewIds.put(R.id.rl_text_download, 4);
        sViewIds.put(R.id.inner_text_save, 5);
        sViewIds.put(R.id.view_new_dot_text, 6);
        sViewIds.put(R.id.view_new_icon_text, 7);
    }

    public DownloadTextItemBinding(Object bindingComponent, View root, ConstraintLayout constraintLayout, ImageView imageView, TextView textView, View view2, View view3, View view4) {
        super(bindingComponent, root, constraintLayout, imageView, textView, view2, view3, view4);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings, which sets the flags back to 0.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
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
        // Nothing is observed, so no field change asks for a rebind.
        return false;
    }

    //dirty flag
    public long mDirtyFlags;

    /** Builds the binding from an inflated content_text_item (the app mapper's case for it). */
    public DownloadTextItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewIds));
    }

    private DownloadTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slots 0, 5, 3, 1, 6 and 7 in constructor order; slots 2 and 4 are mapped, but no
        // field keeps them.
        this(bindingComponent, root, (ConstraintLayout) bindings[0], (ImageView) bindings[5], (TextView) bindings[3], (View) bindings[1], (View) bindings[6], (View) bindings[7]);
        // Every bit stays set until invalidateAll below replaces the flags with 1.
        this.mDirtyFlags = -1L;
        BindingTags.clear(bindings);
        setRootTag(root);
        invalidateAll();
    }
}
