/*
 * Click listener that lets CourseViewHolder.handleClick work out the action for the course on
 * host. A CourseActionForward then sends that action to presenter.onCourseAction, and the clicked
 * view is ignored.
 */
package app.mylibrary.ui2

import android.view.View
import app.presenter.CourseListener
import com.caldanix.android.mylibrary.domain.model.MyLibraryCourseModel

class EmiCourseActionForward(val host: CourseListAdapter.CourseViewHolder,
                             val course: MyLibraryCourseModel,
                             val presenter: CourseListener) : Function1<View, Unit> {
    override fun invoke(it: View) {
        CourseListAdapter.CourseViewHolder.handleClick(host, course, CourseActionForward(presenter, course))
    }
}
