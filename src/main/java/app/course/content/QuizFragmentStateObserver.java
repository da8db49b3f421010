/*
 * Observer that marks the quiz as not enrolled and refreshes it on every emission. Whatever
 * Boolean arrives, enrolled is set to AppUtils.DEFAULT_VALUE before refresh runs.
 */
package app.course.content;

import androidx.lifecycle.Observer;

import app.utils.AppUtils;

public final class QuizFragmentStateObserver implements Observer {

    public final QuizFragment owner;

    public QuizFragmentStateObserver(QuizFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        Boolean isReady = (Boolean) value;
        QuizFragment fragment = owner;
        fragment.getClass();
        fragment.enrolled = AppUtils.DEFAULT_VALUE;
        fragment.refresh();
    }
}
