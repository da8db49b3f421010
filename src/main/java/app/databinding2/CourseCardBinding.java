/*
 * Concrete binding for a course card with a title, an offer indicator and current, old and
 * original prices. The public DataBindingComponent constructor maps the inflated tree into twelve
 * slots through the id table. The private constructor then casts those slots into the superclass's
 * view order, marks the binding dirty, registers it on the root and schedules a rebind. Rebinding
 * only clears the dirty word; no variable or observed field changes any view.
 */
package app.databinding2;

import app.databinding.BindingTags;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.caldanix.android.R;

public final class CourseCardBinding extends CrossSellListItemBinding {

    /**
     * Ids in this table land in the given slots; slot 0, which the constructor reads as the
     * CardView, is not listed.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts at 0; the mapping constructor sets it to -1 and invalidateAll then to 1, while the
     * view-taking public constructor leaves it at 0.
     */
    public long mDirtyFlags;

    /**
     * Only stores the views through the superclass; unlike the mapping path it neither registers
     * on the root nor schedules a rebind, so hasPendingBindings stays false until invalidateAll.
     */
    public CourseCardBinding(Object bindingComponent, View root, CardView courseImageCard, ImageView imageCourse, TextView txtCourseTitle, TextView offerAvailableText, AppCompatImageView isOfferAvail, TextView priceNow, TextView priceOld, TextView priceOrg, View barrierTop, View barrierBottom) {
        super(bindingComponent, root, courseImageCard, imageCourse, txtCourseTitle, offerAvailableText, isOfferAvail, priceNow, priceOld, priceOrg, barrierTop, barrierBottom);
    }

    static {
        sViewsWithIds.put(R.id.course_image_card, 1);
        sViewsWithIds.put(R.id.txt_course_title, 2);
        sViewsWithIds.put(R.id.offeravailableImg, 3);
        sViewsWithIds.put(R.id.offerAvailableText, 4);
        sViewsWithIds.put(R.id.barrierTop, 5);
        sViewsWithIds.put(R.id.view_feed, 6);
        sViewsWithIds.put(R.id.price, 7);
        sViewsWithIds.put(R.id.cutoff, 8);
        sViewsWithIds.put(R.id.orgPriced, 9);
        sViewsWithIds.put(R.id.viewPriceCut, 10);
        sViewsWithIds.put(R.id.barrierBottom, 11);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** Builds the binding from an inflated cross_sell_list_item (the app mapper's case for it). */
    public CourseCardBinding(DataBindingComponent bindingComponent, View root) {
        // Twelve slots cover indices 0 to 11, one past the highest index in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private CourseCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and argument order differ: slot 4 comes before slot 3, and slots 9, 7 and 8
        // go to the three price parameters in that order, so any change to the id table must be
        // mirrored here.
        this(bindingComponent, root, (CardView) bindings[0], (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[4], (AppCompatImageView) bindings[3], (TextView) bindings[9], (TextView) bindings[7], (TextView) bindings[8], (View) bindings[5], (View) bindings[11]);
        this.mDirtyFlags = -1L;
        BindingTags.clear(bindings);
        setRootTag(root);
        // Schedules the first pass, which reaches executeBindings and resets mDirtyFlags to 0.
        invalidateAll();
    }
}
