/*
 * Click listener that lets CourseViewHolder.handleClick pick the action for the course on host,
 * then forwards it through RemoveActionForward to presenter.onCourseAction.
 */
package app.mylibrary.ui2

import android.view.View
import app.presenter.CourseListener
import com.caldanix.android.mylibrary.domain.model.MyLibraryCourseModel

class RemoveCourseClickAction(val host: CourseListAdapter.CourseViewHolder,
                              val course: MyLibraryCourseModel,
                              val presenter: CourseListener) : Function1<View, Unit> {
    override fun invoke(it: View) {
        CourseListAdapter.CourseViewHolder.handleClick(host, course, RemoveActionForward(presenter, course))
    }
}
