/*
 * Concrete data binding for a course list item that has no layout variables. The public
 * constructor maps eight view slots from the inflated tree through sViewsWithIds. The private one
 * checks their types, marks the binding dirty and requests a rebind. executeBindings only clears
 * the dirty flag, so a rebind changes no view. hasPendingBindings and invalidateAll read and write
 * the same mDirtyFlags under the object's lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldanix.android.R;

public final class CourseItemBinding extends ViewBaseBinding {
    /**
     * Maps each child view ID to its slot in the array that mapBindings returns. Slot 0 is the
     * root, so the IDs use slots 1 to 7 and the array needs 8 entries.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero while a rebind is pending. Outside the constructor it is written only inside
     * synchronized (this).
     */
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        // Resetting the flags is the whole binding step, because there are no expressions to
        // evaluate.
        long j = 0;
        synchronized (this) {
            this.mDirtyFlags = j;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.text_course_name, 1);
        sViewsWithIds.put(R.id.course_date, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.go_to_video, 4);
        sViewsWithIds.put(R.id.delete_img, 5);
        sViewsWithIds.put(R.id.edit_img, 6);
        sViewsWithIds.put(R.id.download_img, 7);
    }

    public CourseItemBinding(View view, DataBindingComponent root) {
        this(view, root, ViewDataBinding.mapBindings(root, view, 8, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private CourseItemBinding(View view, DataBindingComponent root, Object[] bindings) {
        super(root, view, 0);
        // The bound views are type-checked but not stored.
        TextView courseDate = (TextView) bindings[2];
        AppCompatImageView deleteImg = (AppCompatImageView) bindings[5];
        AppCompatImageView downloadImg = (AppCompatImageView) bindings[7];
        AppCompatImageView editImg = (AppCompatImageView) bindings[6];
        TextView goToVideo = (TextView) bindings[4];
        TextView textCourseName = (TextView) bindings[1];
        TextView tvContent = (TextView) bindings[3];
        // Set to -1 (all bits), which invalidateAll then overwrites with 1. Either value makes
        // hasPendingBindings return true.
        this.mDirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then stores this binding on the
        // view so it can be found again from it.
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

    /**
     * Reports every variable ID as handled and stores nothing.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
