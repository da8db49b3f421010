/*
 * Abstract data-binding holder for a course card, keeping eighteen view references as final
 * fields. The constructor stores whatever views it is given, so which view lands in which field
 * depends entirely on the caller's argument order. The static inflate inflates the card layout and
 * looks up each child by id. It hands the results by position to CourseListItemBindingImpl and
 * passes no binding component.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CourseListItemBinding extends ViewDataBinding {

    public static final int INIT_MARKER;

    static {
        INIT_MARKER = 0;
    }

    public final ConstraintLayout courseListLayout;

    /**
     * Takes the binding component and root first, then the eighteen views in a fixed order that
     * every caller must match exactly; a null view is stored as a null field.
     */
    public CourseListItemBinding(Object _bindingComponent, View _root
            , TextView courseStatusLabel, ConstraintLayout courseListLayout, ConstraintLayout courseStatus
            , ImageView courseStatusImage, LinearLayout courseStatusLayout, ImageView liveStatusImage
            , FrameLayout cardView, ImageView notificationStateImage, ImageView courseStatusImage2
            , TextView numberOfTests, TextView validStatusText, TextView dateText, TextView renewNowText
            , TextView removeCourseText, TextView emiText, TextView notificationLabel, TextView courseStatusText, View marginView) {
        // The trailing 0 tells ViewDataBinding there are no observable local fields to track, so
        // no field-change listeners are registered for this binding.
        super(_bindingComponent, _root, 0);
        this.courseStatusLabel = courseStatusLabel;
        this.courseListLayout = courseListLayout;
        this.courseStatus = courseStatus;
        this.courseStatusImage = courseStatusImage;
        this.courseStatusLayout = courseStatusLayout;
        this.liveStatusImage = liveStatusImage;
        this.cardView = cardView;
        this.notificationStateImage = notificationStateImage;
        this.courseStatusImage2 = courseStatusImage2;
        this.numberOfTests = numberOfTests;
        this.validStatusText = validStatusText;
        this.dateText = dateText;
        this.renewNowText = renewNowText;
        this.removeCourseText = removeCourseText;
        this.emiText = emiText;
        this.notificationLabel = notificationLabel;
        this.courseStatusText = courseStatusText;
        this.marginView = marginView;
    }

    public final TextView courseStatusLabel;

    public final ConstraintLayout courseStatus;

    public final ImageView courseStatusImage;

    public final ImageView liveStatusImage;

    public final TextView numberOfTests;

    public final TextView validStatusText;

    public final TextView emiText;

    public final TextView notificationLabel;

    public final TextView courseStatusText;

    public final View marginView;

    public final ImageView courseStatusImage2;

    public final TextView dateText;

    public final TextView renewNowText;

    public final TextView removeCourseText;

    public final ImageView notificationStateImage;

    public final FrameLayout cardView;

    public final LinearLayout courseStatusLayout;

    /**
     * A library course card (course_list_item) on its generated binding.
     */
    public static CourseListItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, LayoutInflater.inflate returns the parent rather than the
        // card's own root, so every lookup below then searches the whole parent.
        View root = inflater.inflate(com.caldanix.android.R.layout.course_list_item, parent, attachToParent);
        // Arguments are positional: the first lookup (btn_course_status) fills courseStatusLabel,
        // the second (cl_course_list) fills courseListLayout, and so on down to
        // v_conditional_margin filling marginView. Each findViewById result is cast to its
        // parameter type, so an absent id yields a null field and a view of another type throws
        // ClassCastException. This path skips the Impl's tag-mapping constructor, so dirtyFlags
        // stays 0 until invalidateAll is called.
        return new CourseListItemBindingImpl(null, root,
                root.findViewById(com.caldanix.android.R.id.btn_course_status),
                root.findViewById(com.caldanix.android.R.id.cl_course_list),
                root.findViewById(com.caldanix.android.R.id.course_status),
                root.findViewById(com.caldanix.android.R.id.course_image_card),
                root.findViewById(com.caldanix.android.R.id.course_status_layout),
                root.findViewById(com.caldanix.android.R.id.iv_live_status),
                root.findViewById(com.caldanix.android.R.id.fl_card),
                root.findViewById(com.caldanix.android.R.id.iv_notification_subscription_state),
                root.findViewById(com.caldanix.android.R.id.course_purchase_info),
                root.findViewById(com.caldanix.android.R.id.txt_course_test_count),
                root.findViewById(com.caldanix.android.R.id.txt_course_validity_status),
                root.findViewById(com.caldanix.android.R.id.txt_course_exp),
                root.findViewById(com.caldanix.android.R.id.txt_renew_now),
                root.findViewById(com.caldanix.android.R.id.txt_course_remove),
                root.findViewById(com.caldanix.android.R.id.txt_pay_emi),
                root.findViewById(com.caldanix.android.R.id.tv_notification_subscribe_action),
                root.findViewById(com.caldanix.android.R.id.txt_course_title),
                root.findViewById(com.caldanix.android.R.id.v_conditional_margin));
    }
}
