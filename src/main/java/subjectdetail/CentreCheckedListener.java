package subjectdetail;

import android.app.Activity;

import com.caldanix.android.utils.RadioGridGroup;

/**
 * The listener a course page sets on its offline-centre group: RadioGridGroup tells the page behind
 * it of every centre checked.
 */
public final class CentreCheckedListener implements RadioGridGroup.CheckedChangeCallback {
    public final Activity activity;

    public CentreCheckedListener(Activity activity) {
        this.activity = activity;
    }
}
