/*
 * Observer that ignores the emitted value. On any change it sets the fragment's
 * enrolled-free-course flag to AppUtils.TRUE_FLAG, and only then reloads the content, so the load
 * sees the flag.
 */
package app.course.content;

import androidx.lifecycle.Observer;

import app.utils.AppUtils;

public final class ReloadOnChangeObserver implements Observer<Boolean> {
    public final SnippetFragment owner;

    public ReloadOnChangeObserver(SnippetFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Boolean newValue) {
        SnippetFragment fragment = this.owner;
        fragment.userEnrolledFreeCourse = AppUtils.TRUE_FLAG;
        fragment.loadContent();
    }
}
