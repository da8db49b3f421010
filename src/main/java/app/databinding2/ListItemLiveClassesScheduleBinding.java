/*
 * Abstract data-binding base for one live-class schedule row. It keeps the row's card, a divider
 * and five text views as final public fields. Its static inflate builds the concrete
 * ListItemLiveClassesScheduleBindingImpl from a freshly inflated layout, passing the views by
 * position with a null binding component, and the root also serves as the card.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemLiveClassesScheduleBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    /**
     * Set once by the constructor. inflate fills this with the inflated root itself and the other
     * fields with children found by id, which stay null if the layout lacks that id.
     */
    public final CardView cardLiveClass; 
    public final TextView textClassTitle;
    public final TextView textTeacher; 
    public final TextView textDate; 
    public final TextView textTime; 
    public final TextView textStatus; 
    public final View divider; 

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The divider comes right after the card in the argument list, not in field order. Callers
     * must pass views in this order.
     */
    public ListItemLiveClassesScheduleBinding(Object res, View root, final CardView cardLiveClass, View divider,
                                    final TextView textClassTitle, final TextView textTeacher, final TextView textDate,
                                    final TextView textTime, final TextView textStatus) {
        // No observed fields, so 0 is passed as the field count.
        super(res, root, 0);
        this.cardLiveClass = cardLiveClass;
        this.divider = divider;
        this.textClassTitle = textClassTitle;
        this.textTeacher = textTeacher;
        this.textDate = textDate;
        this.textTime = textTime;
        this.textStatus = textStatus;
    }

    public static ListItemLiveClassesScheduleBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets the inflater use parent for the root's
        // layout params. The view is attached by hand below only when attachToParent is true and
        // parent is not null.
        View root = inflater.inflate(com.caldanix.android.R.layout.list_item_live_classes_schedule, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // The root is cast to CardView, so a layout whose root is another type throws
        // ClassCastException here.
        return new ListItemLiveClassesScheduleBindingImpl(null, root, (CardView) root,
                root.findViewById(com.caldanix.android.R.id.live_classes_devider),
                root.findViewById(com.caldanix.android.R.id.txt_live_classes_title),
                root.findViewById(com.caldanix.android.R.id.txt_live_classes_teacher),
                root.findViewById(com.caldanix.android.R.id.txt_live_classes_date),
                root.findViewById(com.caldanix.android.R.id.txt_live_classes_time),
                root.findViewById(com.caldanix.android.R.id.txt_coming_live_class_status));
    }
}
