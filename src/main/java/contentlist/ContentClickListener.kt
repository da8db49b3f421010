package contentlist

import app.course.actions.CourseActions
import com.caldanix.android.models.course_data.Content

/** Opens a tapped lesson-list row; lessonList is the row's siblings when it sits in a lesson. */
interface ContentClickListener {
    fun onContentClick(item: Content, openAction: CourseActions.ContentAction, lessonList: ArrayList<Content>?)
}
