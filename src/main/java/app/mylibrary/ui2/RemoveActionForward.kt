/*
 * Passes each course action it receives, unchanged, to presenter.onCourseAction with its stored
 * course; RemoveCourseClickAction uses it as the callback.
 */
package app.mylibrary.ui2

import app.mylibrary.actions.CourseActions
import app.presenter.CourseListener
import com.caldanix.android.mylibrary.domain.model.MyLibraryCourseModel

class RemoveActionForward(val presenter: CourseListener,
                          val course: MyLibraryCourseModel) : Function1<CourseActions.CourseAction, Unit> {
    override fun invoke(it: CourseActions.CourseAction) {
        presenter.onCourseAction(course, it)
    }
}
