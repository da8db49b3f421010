package app.mylibrary.ui2

import app.mylibrary.actions.CourseActions
import app.presenter.CourseListener
import com.caldanix.android.mylibrary.domain.model.MyLibraryCourseModel

class CourseActionHandler(val presenter: CourseListener,
                          val course: MyLibraryCourseModel) : Function1<CourseActions.CourseAction, Unit> {
    override fun invoke(it: CourseActions.CourseAction) {
        // START is routed to onStartCourse. Every other action goes to onCourseAction unchanged.
        if (it == CourseActions.CourseAction.KNOW_MORE) presenter.onStartCourse(course)
        else presenter.onCourseAction(course, it)
    }
}
