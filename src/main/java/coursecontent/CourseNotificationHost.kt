package coursecontent

import app.course.actions.CourseActions
import com.caldanix.android.models.course_data.Content

/** The screen course-update rows sit in: it opens the tapped text, video or quiz content. */
interface CourseNotificationHost {
    fun onContentSelected(content: Content, action: CourseActions.ActionType, siblingContents: ArrayList<Content>?)
}
