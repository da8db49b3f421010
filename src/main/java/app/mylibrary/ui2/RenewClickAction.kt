/*
 * Click listener that sends RENEW for the stored course directly to presenter.onCourseAction; the
 * view argument is not used.
 */
package app.mylibrary.ui2

import android.view.View
import app.mylibrary.actions.CourseActions
import app.presenter.CourseListener
import com.caldanix.android.mylibrary.domain.model.MyLibraryCourseModel

class RenewClickAction(val presenter: CourseListener, val course: MyLibraryCourseModel) : Function1<View, Unit> {
    override fun invoke(it: View) {
        presenter.onCourseAction(course, CourseActions.CourseAction.RENEW)
    }
}
