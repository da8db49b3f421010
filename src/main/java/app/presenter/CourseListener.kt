package app.presenter

import app.mylibrary.actions.CourseActions.CourseAction
import com.caldanix.android.mylibrary.domain.model.MyLibraryCourseModel

/**
 * Receives the actions chosen on a library course card.
 */
interface CourseListener {
    fun onCourseAction(model: MyLibraryCourseModel, libAction: CourseAction)

    fun onNotificationClick(model: MyLibraryCourseModel)
}
