package contentlist

import app.course.actions.CourseActions
import com.caldanix.android.models.course_data.Content

/** Acts on a video row's download control; item is null for REFRESH. */
interface ContentDownloadListener {
    fun onDownloadAction(item: Content?, clickAction: CourseActions.ActionType)
}
