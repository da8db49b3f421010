/*
 * Concrete binding for custom_lesson_package_item, whose root is a CardView holding a
 * ConstraintLayout, an image and two text views. The two-argument constructor maps five slots. The
 * private one feeds them to CardBinding through the seven-argument constructor, then marks itself
 * dirty, passes the slots to BindingTags.clear, tags the root and requests a rebind. A binding
 * created directly through the seven-argument constructor keeps mDirtyFlags at its default 0.
 */
package app.databinding2;

import app.databinding.BindingTags;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.caldanix.android.R;

public final class PackageItemBinding extends CardBinding {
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
        // con_lesson_package is slot 1, not the root. Slot 0 is the CardView root, so there are
        // five slots in all.
        sparseIntArray.put(R.id.con_lesson_package, 1);
        sViewsWithIds.put(R.id.iv_package_item, 2);
        sViewsWithIds.put(R.id.tv_package_name, 3);
        sViewsWithIds.put(R.id.tv_package_test_count, 4);
    }

    public PackageItemBinding(Object obj, View view, ConstraintLayout constraintLayout, CardView cardView, ImageView imageView, TextView textView, TextView textView2) {
        super(obj, view, constraintLayout, cardView, imageView, textView, textView2);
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

    /** Builds the binding from an inflated custom_lesson_package_item (the app mapper's case for it). */
    public PackageItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private PackageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order puts slot 1 before slot 0: the ConstraintLayout is passed first and
        // the CardView root second.
        this(bindingComponent, root, (ConstraintLayout) bindings[1], (CardView) bindings[0], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        this.mDirtyFlags = -1L;
        // Every mapped slot, the root included, is passed to BindingTags.clear before setRootTag
        // stores this binding on the root.
        BindingTags.clear(bindings);
        setRootTag(root);
        invalidateAll();
    }
}
