/*
 * An abstract data binding that exposes four TextViews and a bindable ParticipantState field for a
 * concrete binding to fill.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ivs.participant.ParticipantState;

public abstract class SummaryBinding extends ViewDataBinding {

    public final TextView countText;
    public final TextView labelText;
    public final TextView subtitleText;
    public final TextView titleText;

    @Bindable
    public ParticipantState viewModel;

    /**
     * Arguments arrive as title, subtitle, count and label. The 0 tells ViewDataBinding that this
     * binding observes no local fields.
     */
    public SummaryBinding(Object obj, View view, TextView titleView, TextView subtitleView, TextView countView, TextView labelView) {
        super(obj, view, 0);
        this.titleText = titleView;
        this.subtitleText = subtitleView;
        this.countText = countView;
        this.labelText = labelView;
    }
}
