package app.mylibrary.ui2

import app.mylibrary.actions.CourseActions
import app.presenter.CourseListener
import com.caldanix.android.mylibrary.domain.model.MyLibraryCourseModel

class CourseActionHandler(val presenter: CourseListener,
                          val course: MyLibraryCourseModel) : Function1<CourseActions.CourseAction, Unit> {
    override fun invoke(it: CourseActions.CourseAction) {
        // The bell's handler: on a course that is open to the user (START) it opens the class
        // reminders; every other action (renew, pay EMI) goes to onCourseAction unchanged.
        if (it == CourseActions.CourseAction.KNOW_MORE) presenter.onNotificationClick(course)
        else presenter.onCourseAction(course, it)
    }
}
