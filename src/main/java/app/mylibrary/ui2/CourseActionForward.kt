/*
 * Forwards each course action it receives, unchanged and unfiltered, to presenter.onCourseAction
 * together with the course fixed at construction.
 */
package app.mylibrary.ui2

import app.mylibrary.actions.CourseActions
import app.presenter.CourseListener
import com.caldanix.android.mylibrary.domain.model.MyLibraryCourseModel

class CourseActionForward(val presenter: CourseListener,
                          val course: MyLibraryCourseModel) : Function1<CourseActions.CourseAction, Unit> {
    override fun invoke(it: CourseActions.CourseAction) {
        presenter.onCourseAction(course, it)
    }
}
