package app.contentui;

import android.widget.CompoundButton;

// A listener that adds 100 extend points for the respective course
// when the box is checked and removes that many points when it is unchecked
public final class ExtendPointsToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final int courseId;

    public ExtendPointsToggleListener(int courseId) {
        this.courseId = courseId;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Checking adds 100 and unchecking removes 100, so a check followed by an uncheck nets
        // zero. A count of 100 or more stops ExtendNotificationCallback from showing the dialog.
        final int extendPointsToAddOrRemove = isChecked ? 100 : -100;
        ExtendCountStore.addExtendCount(courseId, extendPointsToAddOrRemove);
    }
}
