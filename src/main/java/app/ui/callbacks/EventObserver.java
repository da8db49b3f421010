/*
 * Observes a LiveData list on the course detail screen. It posts the list's first element to the
 * default EventBus for subscribers, then resets the activity's selectedPosition to -1.
 */
package app.ui.callbacks;

import androidx.lifecycle.Observer;

import com.caldanix.android.activities.SubjectDetailedActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class EventObserver implements Observer {
    public final SubjectDetailedActivity activity;

    public EventObserver(SubjectDetailedActivity subjectDetailedActivity) {
        this.activity = subjectDetailedActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        int i = SubjectDetailedActivity.REQUEST_CODE;
        SubjectDetailedActivity subjectDetailedActivity = this.activity;
        // The list must hold at least one element, because get(0) throws IndexOutOfBoundsException
        // on an empty list.
        EventBus.getDefault().post(list.get(0));
        subjectDetailedActivity.selectedPosition = -1;
    }
}
