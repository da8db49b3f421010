package app.mylibrary.ui2

import android.view.View
import app.presenter.CourseListener
import com.caldanix.android.mylibrary.domain.model.MyLibraryCourseModel

class EmiCourseClickAction(val host: CourseListAdapter.CourseViewHolder,
                           val course: MyLibraryCourseModel,
                           val presenter: CourseListener) : Function1<View, Unit> {
    /**
     * The bell: runs the course action rules. A chosen START opens the class reminders
     * (onNotificationClick) rather than being forwarded.
     */
    override fun invoke(it: View) {
        CourseListAdapter.CourseViewHolder.handleClick(host, course, CourseActionHandler(presenter, course))
    }
}
