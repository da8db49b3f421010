/*
 * Observer that ignores the emitted value. On any change it sets the CruxFragment's
 * enrolled-free-course flag to AppUtils.TRUE_FLAG before refreshing the enrollment view.
 */
package app.course.content;

import androidx.lifecycle.Observer;

import app.utils.AppUtils;

public final class StateObserver implements Observer<Boolean> {
    public final CruxFragment owner;

    public StateObserver(CruxFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Boolean changed) {
        CruxFragment fragment = this.owner;
        fragment.userEnrolledFreeCourse = AppUtils.TRUE_FLAG;
        fragment.updateEnrollmentView();
    }
}
