/*
 * Reacts to changes in the enrollment flag for a MyNoteListFragment. When the user is enrolled it
 * clears the empty state and refreshes the content; otherwise it shows the empty state.
 */
package app.notes;

import androidx.lifecycle.Observer;

import logging.AppLogger;
import app.utils.AppUtils;

public final class EnrollmentObserver implements Observer {
    public final MyNoteListFragment fragment;

    public EnrollmentObserver(MyNoteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // A null value would throw during unboxing at the if test below.
        Boolean enrolled = (Boolean) value;
        MyNoteListFragment fragment = this.fragment;
        // Copied from the global flag on every change, whatever value was delivered.
        fragment.userEnrolledFreeCourse = AppUtils.userEnrolled;
        if (enrolled) {
            Object[] args = new Object[0];
            AppLogger.log.debug("enrolled  show data ", args);
            fragment.setEmptyState(Boolean.FALSE);
            fragment.updateContentState();
        } else {
            Object[] args = new Object[0];
            AppLogger.log.debug("not enrolled  show msg ", args);
            fragment.setEmptyState(Boolean.TRUE);
        }
    }
}
