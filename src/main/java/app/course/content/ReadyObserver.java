/*
 * Observer for the PPT fragment that, on every emission, resets userEnrolledFreeCourse to
 * AppUtils.DEFAULT_VALUE and then redraws the enrollment view. The emitted value must be a
 * Boolean, or the cast throws.
 */
package app.course.content;

import androidx.lifecycle.Observer;

import app.utils.AppUtils;

public final class ReadyObserver implements Observer {

    public final PptFragment fragment;

    public ReadyObserver(PptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        Boolean isReady = (Boolean) value;
        PptFragment fragment = this.fragment;
        fragment.getClass();
        fragment.userEnrolledFreeCourse = AppUtils.DEFAULT_VALUE;
        fragment.updateEnrollmentView();
    }
}
