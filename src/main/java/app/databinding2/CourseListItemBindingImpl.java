/*
 * Concrete binding for the course card with no variables or expressions; its update cycle only
 * tracks a dirty flag. It has two construction paths. The view-list constructor just forwards
 * eighteen views to the parent. The (component, root) constructor runs mapBindings over the
 * inflated tree using VIEW_INDICES, picks views out of the resulting array by slot, tags the root
 * with this binding and schedules a first rebind. invalidateAll, hasPendingBindings and
 * executeBindings share dirtyFlags under the instance lock.
 */
package app.databinding2;

import app.databinding.BindingTags;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.caldanix.android.R;

public final class CourseListItemBindingImpl extends CourseListItemBinding {

    /**
     * Pure pass-through to CourseListItemBinding; it sets no tags and does not schedule a rebind.
     */
    public CourseListItemBindingImpl(Object bindingComponent, View view, TextView courseStatusLabel,
                                     ConstraintLayout courseListLayout, ConstraintLayout courseStatus,
                                     ImageView courseStatusImage, LinearLayout courseStatusLayout,
                                     ImageView liveStatusImage, FrameLayout cardView, ImageView notificationStateImage,
                                     ImageView courseStatusImage2, TextView numberOfTests, TextView validStatusText,
                                     TextView dateText, TextView renewNowText, TextView removeCourseText,
                                     TextView emiText, TextView notificationLabel, TextView courseStatusText,
                                     View marginView) {
        super(bindingComponent, view, courseStatusLabel, courseListLayout, courseStatus, courseStatusImage,
                courseStatusLayout, liveStatusImage, cardView, notificationStateImage, courseStatusImage2,
                numberOfTests, validStatusText, dateText, renewNowText, removeCourseText, emiText,
                notificationLabel, courseStatusText, marginView);

    }
    /**
     * Maps view ids to slots in the array that mapBindings returns; slot 0 has no entry because it
     * holds the root. The highest slot, 22, is why 23 is passed as the array size below.
     */
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();
    static {
        VIEW_INDICES.put(R.id.v_conditional_margin, 1);
        VIEW_INDICES.put(R.id.card_view, 2);
        VIEW_INDICES.put(R.id.fl_card, 3);
        VIEW_INDICES.put(R.id.cl_course_list, 4);
        VIEW_INDICES.put(R.id.course_image_card, 5);
        VIEW_INDICES.put(R.id.container_view, 6);
        VIEW_INDICES.put(R.id.txt_course_title, 7);
        VIEW_INDICES.put(R.id.txt_course_test_count, 8);
        VIEW_INDICES.put(R.id.btn_course_status, 9);
        VIEW_INDICES.put(R.id.iv_live_status, 10);
        VIEW_INDICES.put(R.id.b_course_date, 11);
        VIEW_INDICES.put(R.id.txt_course_validity_status, 12);
        VIEW_INDICES.put(R.id.dashed_line_view, 13);
        VIEW_INDICES.put(R.id.course_status_layout, 14);
        VIEW_INDICES.put(R.id.txt_course_exp, 15);
        VIEW_INDICES.put(R.id.course_purchase_info, 16);
        VIEW_INDICES.put(R.id.txt_renew_now, 17);
        VIEW_INDICES.put(R.id.txt_course_remove, 18);
        VIEW_INDICES.put(R.id.txt_pay_emi, 19);
        VIEW_INDICES.put(R.id.iv_notification_subscription_state, 20);
        VIEW_INDICES.put(R.id.tv_notification_subscribe_action, 21);
        VIEW_INDICES.put(R.id.course_status, 22);
    }

    /**
     * A nonzero value means a rebind is pending. It defaults to 0 on the view-list path and is set
     * to -1, then 1, on the mapping path.
     */
    public long dirtyFlags;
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

    /** Builds the binding from an inflated purchase_course_list_item (the app mapper's case for it). */
    public CourseListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns a 23-slot array indexed per VIEW_INDICES; an id absent from the
        // inflated tree leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, VIEW_INDICES));
    }

    private CourseListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the parameter at the same position. For example, slot 9
        // (btn_course_status) becomes courseStatusLabel and slot 0, the root, becomes
        // courseStatus. A root that is not a ConstraintLayout throws ClassCastException here.
        this(bindingComponent, root, (TextView) bindings[9], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[0], (ImageView) bindings[5], (LinearLayout) bindings[16], (ImageView) bindings[22], (FrameLayout) bindings[3], (ImageView) bindings[10], (ImageView) bindings[20], (TextView) bindings[21], (TextView) bindings[15], (TextView) bindings[18], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[12], (TextView) bindings[19], (TextView) bindings[17], (View) bindings[1]);
        // Set before invalidateAll so the binding counts as dirty from construction; invalidateAll
        // then replaces the value with 1.
        this.dirtyFlags = -1L;
        BindingTags.clear(bindings);
        // Tags the root with this binding so the framework can later find the binding from the
        // view.
        setRootTag(root);
        // Schedules the first pass, which only resets dirtyFlags to 0.
        invalidateAll();
    }
}
